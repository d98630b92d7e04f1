// Stand-in for the red5 0.9 RTMP client (org.red5): a plain replacement on real Apache MINA; it opens the TCP connection but speaks no RTMP, so the connect call is answered as failed.
package org.red5.server.net.rtmp;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;

/** MINA handler of the RTMP connection: tells the client handler when the TCP session is open. */
public class RTMPMinaIoHandler extends IoHandlerAdapter {
    private ProtocolCodecFactory codecFactory;
    private boolean mode;
    private BaseRTMPClientHandler handler;
    private RTMPClientConnManager rtmpConnManager;

    public void setCodecFactory(ProtocolCodecFactory codecFactory) {
        this.codecFactory = codecFactory;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public void setHandler(BaseRTMPClientHandler handler) {
        this.handler = handler;
    }

    public void setRtmpConnManager(RTMPClientConnManager rtmpConnManager) {
        this.rtmpConnManager = rtmpConnManager;
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
        super.sessionOpened(session);
        if (handler != null) {
            handler.connectionOpened(session);
        }
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        super.sessionClosed(session);
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        super.exceptionCaught(session, cause);
    }
}
