/*
 * MINA handler that adds two things to the Red5 base handling: a listener call when the session
 * raises an exception, and a short write timeout when a session opens.
 */
package cn.v6.garnetro.v6streamer.live;

import org.apache.mina.core.session.IoSession;
import org.red5.server.net.rtmp.RTMPMinaIoHandler;

public class LiveRTMPMinaIoHandler extends RTMPMinaIoHandler{

	private ILiveNetListener netListener;
	
	public LiveRTMPMinaIoHandler(ILiveNetListener netListener){
		this.netListener = netListener;
	}
	
    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        // Base handling runs first, then the listener receives CONNECT_EXCEPTION_CODE.
        super.exceptionCaught(session, cause);
        if(this.netListener != null){
        	netListener.netError(LiveRTMPConstants.CONNECT_EXCEPTION_CODE);
        }
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        super.sessionClosed(session);
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
		if(session != null){
			// MINA measures this timeout in seconds, so a write that stalls for 2 seconds times
			// out.
			session.getConfig().setWriteTimeout(2);
		}
        super.sessionOpened(session);
    }
	

}
