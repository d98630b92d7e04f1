/*
 * Fans the RTC engine's callbacks out to registered AGEventHandler listeners: the engine is given
 * rtcEventHandler, and each overridden event is replayed, in registration order, on every listener
 * registered at that moment. Apart from the listeners, the only state it touches is the local uid,
 * written into the shared EngineConfig on a successful join before listeners hear of it. Engine
 * events not overridden here reach no listener.
 */
package cn.v6.garnetro.v6streamer.agora.model;

import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Passes the RTC engine's events on to every registered AGEventHandler.
 */
public class MyEngineEventHandler {

    private final EngineConfig config;
    /**
     * Copy-on-write lets a loop run while listeners are added or removed from another thread; each
     * loop works on a snapshot, so a listener removed during an event still receives that event.
     */
    private final CopyOnWriteArrayList<AGEventHandler> handlers = new CopyOnWriteArrayList<>();

    public MyEngineEventHandler(EngineConfig config) {
        this.config = config;
    }

    public void addEventHandler(AGEventHandler handler) {
        // Null listeners and listeners already present are skipped; membership uses the listener's
        // equals.
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeEventHandler(AGEventHandler handler) {
        // Removing a listener that was never added does nothing.
        handlers.remove(handler);
    }

    /**
     * Package-private so WorkerThread can hand it to RtcEngine.create.
     */
    final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Stored before notifying, so listeners that read the config during the callback
            // already see the new uid.
            config.mUid = uid;
            for (AGEventHandler handler : handlers) {
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            for (AGEventHandler handler : handlers) {
                handler.onRejoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            for (AGEventHandler handler : handlers) {
                handler.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (AGEventHandler handler : handlers) {
                handler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            for (AGEventHandler handler : handlers) {
                handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onError(int err) {
            for (AGEventHandler handler : handlers) {
                handler.onError(err);
            }
        }

        @Override
        public void onConnectionLost() {
            for (AGEventHandler handler : handlers) {
                handler.onConnectionLost();
            }
        }

        @Override
        public void onConnectionInterrupted() {
            for (AGEventHandler handler : handlers) {
                handler.onConnectionInterrupted();
            }
        }

        @Override
        public void onConnectionBanned() {
            for (AGEventHandler handler : handlers) {
                handler.onConnectionBanned();
            }
        }

        // Both the token request and the channel-key request are forwarded, so listeners receive
        // whichever one the engine raises.
        @Override
        public void onRequestToken() {
            for (AGEventHandler handler : handlers) {
                handler.onRequestToken();
            }
        }

        @Override
        public void onRequestChannelKey() {
            for (AGEventHandler handler : handlers) {
                handler.onRequestChannelKey();
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            for (AGEventHandler handler : handlers) {
                handler.onRtcStats(stats);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            for (AGEventHandler handler : handlers) {
                handler.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onStreamPublished(String url, int error) {
            for (AGEventHandler handler : handlers) {
                handler.onStreamPublished(url, error);
            }
        }
    };
}
