// Stand-in for the red5 0.9 RTMP client (org.red5): a plain replacement on real Apache MINA; it opens the TCP connection but speaks no RTMP, so the connect call is answered as failed.
package org.red5.server.net.rtmp.event;

import org.red5.server.service.IServiceCall;

public class Notify {
    private final IServiceCall call;

    public Notify(IServiceCall call) {
        this.call = call;
    }

    public IServiceCall getCall() {
        return call;
    }
}
