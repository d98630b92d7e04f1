/*
 * Drives one RTMP publish session as a state machine. play creates a client and connects on a new
 * thread; resultReceived handles the connect result, requests a stream, then publishes on it.
 * onStreamEvent marks the stream published and flushes messages queued meanwhile, and pushMessage
 * either sends or queues. The methods that change state are synchronized on this instance, so
 * callbacks and callers see one consistent state and queue.
 */
package cn.v6.garnetro.v6streamer.live;

import cn.v6.garnetro.v6library.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.red5.io.utils.ObjectMap;
import org.red5.server.event.IEvent;
import org.red5.server.event.IEventDispatcher;
import org.red5.server.messaging.IMessage;
import org.red5.server.net.rtmp.INetStreamEventHandler;
import org.red5.server.net.rtmp.event.Notify;
import org.red5.server.service.IPendingServiceCall;
import org.red5.server.service.IPendingServiceCallback;
import org.red5.server.stream.message.RTMPMessage;

public class NetClient implements IEventDispatcher, INetStreamEventHandler, IPendingServiceCallback {

    private static final String TAG = NetClient.class.getSimpleName();
    /**
     * State checks rely on the order STOPPED < CONNECTING < STREAM_CREATING < PUBLISHING <
     * PUBLISHED; PUBLISH and PLAY share values with CONNECTING and STREAM_CREATING.
     */
    public final static int STOPPED = 0, CONNECTING = 1, STREAM_CREATING = 2, PUBLISH = 1, PLAY = 2,
            PUBLISHING = 3, PUBLISHED = 4;
    LiveRTMPClient rtmpClient;
    int state;
    private String streamName;
    private String host;
    /**
     * Holds messages pushed before publishing starts; they are sent in arrival order once publish
     * starts, or dropped by stop.
     */
    private List<IMessage> pendingMessages = new ArrayList<>();
    private int port;
    private int streamId;
    private ILiveNetListener listener;

    public NetClient(ILiveNetListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a fresh client; connecting runs on a new thread because the connector waits
     * up to 5000 ms for the socket.
     */
    public synchronized void play(String host, int port, String streamName, String uid, String expPass) {
        state = CONNECTING;
        this.host = host;
        this.port = port;
        this.streamName = streamName;
        rtmpClient = new LiveRTMPClient(listener);
        rtmpClient.setStreamEventDispatcher(this);
        // Credentials travel in the application path, e.g. uid "7" and expPass "x" give
        // "liverecord/?uid=7&expass=x".
        String app = "liverecord/?uid=" + uid + "&expass=" + expPass;
        final Map<String, Object> params = rtmpClient.makeDefaultConnectionParams(host, port, app);
        LogUtils.d(TAG, "NetClient----app----" + app);

        new Thread(new Runnable() {
            @Override
            public void run() {
                rtmpClient.connect(host, port, params, NetClient.this, null);
            }
        }).start();
    }

    @Override
    public synchronized void resultReceived(IPendingServiceCall call) {
        LogUtils.d(TAG, "LiveRTMPMinaIoHandler---resultReceived----" + call.getServiceMethodName());
        if ("connect".equals(call.getServiceMethodName())) {
            // stop ran before the connect result arrived, so the late connection is closed and
            // nothing further happens.
            if (state == STOPPED) {
                rtmpClient.disconnect();
                return;
            }
            // app层登录
            Map m = (Map) call.getResult();
            // A null result leaves state at CONNECTING and reports nothing to the listener.
            if (m == null) {
                // nothing to do
            } else {
                if (m.containsKey("code")) {
                    Object code = m.get("code");
                    if ("NetConnection.Connect.Success".equals(code)) {
                        // 创建流
                        rtmpClient.createStream(this);
                        state = STREAM_CREATING;
                    } else {
                        state = STOPPED;
                        rtmpClient.disconnect();
                        if (listener != null) {
                            listener.netError(LiveRTMPConstants.CONNECT_ERROR_CODE);
                        }
                    }
                } else {
                    state = STOPPED;
                    rtmpClient.disconnect();
                    if (listener != null) {
                        listener.netError(LiveRTMPConstants.CONNECT_ERROR_CODE);
                    }
                }
            }
        } else if ("createStream".equals(call.getServiceMethodName())) {
            // 创建流成功，开始发布流
            Object obj = call.getResult();
            if (obj instanceof Integer) {
                Integer sId = (Integer) obj;
                streamId = sId;
                // The stream id from the server is stored so later data goes to the same stream.
                rtmpClient.publish(streamId, streamName, "liverecord", this);
                state = PUBLISHING;
                if (listener != null) {
                    // Success is reported when publish is requested, before the server confirms
                    // with NetStream.Publish.Start.
                    this.listener.onConnectSuccess();
                }
            } else {
                rtmpClient.disconnect();
                state = STOPPED;
                if (listener != null) {
                    listener.netError(LiveRTMPConstants.CREATE_ERROR_CODE);
                }
            }
        }
    }

    @Override
    public void dispatchEvent(IEvent e) {
    }

    @Override
    public synchronized void onStreamEvent(Notify notify) {
        // Expects the first argument to be an ObjectMap with a "code"; any other code leaves state
        // unchanged.
        ObjectMap map = (ObjectMap) notify.getCall().getArguments()[0];
        String code = (String) map.get("code");
        if ("NetStream.Publish.Start".equals(code)) {
            state = PUBLISHED;
            while (pendingMessages.size() > 0) {
                // Removing from the head sends queued messages in the order they were pushed.
                rtmpClient.publishStreamData(streamId, pendingMessages.remove(0));
            }
        }
    }

    public synchronized void pushMessage(IMessage message) throws IOException {
        // Example: at PUBLISHING (3) a message is queued; at PUBLISHED (4) an RTMPMessage goes out
        // at once; other message types are queued instead.
        if (state >= PUBLISHED && message instanceof RTMPMessage) {
            RTMPMessage rtmpMessage = (RTMPMessage) message;
            rtmpClient.publishStreamData(streamId, rtmpMessage);
        } else if (state != STOPPED) {
            pendingMessages.add(message);
        }
    }

    public synchronized void stop() {
        // Any state from CONNECTING on may hold an open or opening connection, so it is
        // disconnected once the connector exists; a later connect result disconnects it.
        if (state >= CONNECTING && rtmpClient != null && rtmpClient.future != null) {
            rtmpClient.disconnect();
        }
        state = STOPPED;
        pendingMessages.clear();
    }

    public int getState() {
        return state;
    }
}
