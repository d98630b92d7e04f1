// Stand-in for the red5 0.9 RTMP client (org.red5): a plain replacement on real Apache MINA; it opens the TCP connection but speaks no RTMP, so the connect call is answered as failed.
package org.red5.server.stream.message;

import org.red5.server.messaging.IMessage;

public class RTMPMessage implements IMessage {
}
