/*
 * Red5 RTMP client that opens its socket through a MINA NIO connector and routes session events to
 * a LiveRTMPMinaIoHandler, which reports failures to the shared listener. startConnector must run
 * before disconnect, since disconnect uses the future and connector it creates.
 */
package cn.v6.garnetro.v6streamer.live;

import java.net.InetSocketAddress;
import java.util.Map;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.IoFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.red5.server.net.rtmp.BaseRTMPClientHandler;
import org.red5.server.net.rtmp.RTMPClientConnManager;

public class LiveRTMPClient extends BaseRTMPClientHandler {

	protected SocketConnector socketConnector;
	protected ConnectFuture future;
	protected static final int CONNECTOR_WORKER_TIMEOUT = 5000;

	private LiveRTMPMinaIoHandler ioHandler;

	ILiveNetListener netListener;
	
	public LiveRTMPClient(ILiveNetListener netListener){
		this.netListener = netListener;
		// The handler gets this client as its RTMP handler and the shared client connection
		// manager, so protocol traffic comes back to this class.
		ioHandler = new LiveRTMPMinaIoHandler(netListener);
		ioHandler.setCodecFactory(getCodecFactory());
		ioHandler.setMode(true);
		ioHandler.setHandler(this);
		ioHandler.setRtmpConnManager(RTMPClientConnManager.getInstance());
	}

	@Override
	public Map<String, Object> makeDefaultConnectionParams(String server,int port, String application) {
		Map<String, Object> defParams = super.makeDefaultConnectionParams(server, port, application);
		if (!defParams.containsKey("tcUrl")) {
			StringBuilder tcUrl = new StringBuilder("rtmp://").append(server).append(':').append(port).append('/').append(application);
			defParams.put("tcUrl", tcUrl.toString());
		}
		return defParams;
	}


	@Override
	protected void startConnector(String host, int port) {
		socketConnector = new NioSocketConnector();
		socketConnector.setHandler(ioHandler);
		socketConnector.setConnectTimeoutMillis(CONNECTOR_WORKER_TIMEOUT);
		future = socketConnector.connect(new InetSocketAddress(host, port));
		future.addListener(new IoFutureListener() {
			public void operationComplete(IoFuture future) {
				try {
					// getSession throws when the connect attempt failed, which is turned into
					// START_CONNECTOR_ERROR_CODE for the listener.
					future.getSession();
				} catch (Throwable t) {
					if(netListener != null){
						netListener.netError(LiveRTMPConstants.START_CONNECTOR_ERROR_CODE);
					}
				}
			}
		});
		// Blocks the calling thread for up to 5000 ms while the connection completes.
		future.awaitUninterruptibly(CONNECTOR_WORKER_TIMEOUT);
	}

	@Override
	public void disconnect() {
		// Only a connected session is closed; close(false) lets pending writes flush first.
		if (future.isConnected()) {
			future.getSession().close(false);
		}
		future.awaitUninterruptibly(CONNECTOR_WORKER_TIMEOUT);
		socketConnector.dispose();
		super.disconnect();
	}

}
