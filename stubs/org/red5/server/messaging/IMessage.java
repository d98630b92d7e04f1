// Stand-in for the red5 0.9 RTMP client (org.red5): a plain replacement on real Apache MINA; it opens the TCP connection but speaks no RTMP, so the connect call is answered as failed.
package org.red5.server.messaging;

public interface IMessage {
}
