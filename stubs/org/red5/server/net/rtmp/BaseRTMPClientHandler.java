// Stand-in for the red5 0.9 RTMP client (org.red5): a plain replacement on real Apache MINA; it opens the TCP connection but speaks no RTMP, so the connect call is answered as failed.
package org.red5.server.net.rtmp;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.red5.io.utils.ObjectMap;
import org.red5.server.event.IEventDispatcher;
import org.red5.server.messaging.IMessage;
import org.red5.server.service.IPendingServiceCallback;
import org.red5.server.service.PendingCall;

import java.util.HashMap;
import java.util.Map;

/**
 * RTMP client base: connect() opens the TCP connection through the subclass's startConnector.
 * There is no RTMP codec or handshake in the stand-in, so once the session is open the "connect"
 * call is answered with NetConnection.Connect.Failed; no stream is ever created.
 */
public abstract class BaseRTMPClientHandler {
    private IPendingServiceCallback connectCallback;
    private IEventDispatcher streamEventDispatcher;

    public Map<String, Object> makeDefaultConnectionParams(String server, int port, String application) {
        Map<String, Object> params = new HashMap<>();
        params.put("app", application);
        return params;
    }

    protected abstract void startConnector(String host, int port);

    public ProtocolCodecFactory getCodecFactory() {
        return null;
    }

    public void setStreamEventDispatcher(IEventDispatcher dispatcher) {
        this.streamEventDispatcher = dispatcher;
    }

    public void connect(String host, int port, Map<String, Object> connectionParams, IPendingServiceCallback connectCallback, Object[] args) {
        this.connectCallback = connectCallback;
        startConnector(host, port);
    }

    /** Called from the MINA I/O thread; the answer goes out on its own thread (the caller may dispose the connector). */
    void connectionOpened(IoSession session) {
        final IPendingServiceCallback callback = connectCallback;
        connectCallback = null;
        if (callback == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMap<String, Object> result = new ObjectMap<>();
                result.put("code", "NetConnection.Connect.Failed");
                result.put("description", "RTMP is not available");
                callback.resultReceived(new PendingCall("connect", null, result));
            }
        }, "rtmp-connect-result").start();
    }

    public void createStream(IPendingServiceCallback callback) {
        if (callback != null) {
            callback.resultReceived(new PendingCall("createStream", null, null));
        }
    }

    public void publish(int streamId, String name, String mode, INetStreamEventHandler handler) {
    }

    public void publishStreamData(int streamId, IMessage message) {
    }

    public void disconnect() {
        connectCallback = null;
    }
}
