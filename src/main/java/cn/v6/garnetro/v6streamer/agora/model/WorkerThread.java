/*
 * Owns one RtcEngine on a dedicated looper thread: most public methods record the requested state
 * in EngineConfig on the caller's thread, then post an action code with its arguments, and
 * handleAction replays it on the engine. The engine is created lazily under the object lock,
 * either in run() before the looper starts or by whichever call first needs it, and its events go
 * out through MyEngineEventHandler. Actions posted before the handler exists, or after exit, run
 * directly on the calling thread. So callers start the thread and wait for it to be ready before
 * relying on queued ordering.
 */
package cn.v6.garnetro.v6streamer.agora.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6streamer.agora.manager.AgoraConstants;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoCanvas;

/**
 * Thread that owns the RTC engine: every engine call is posted to it and run there in order.
 * The engine (the Agora SDK) stands on native code; here it is the SDK stand-in.
 */
public class WorkerThread extends Thread {

    private static final String TAG = "WorkerThread";
    // The app id of the RTC service comes with the SDK setup; the stand-in needs none.
    private static final String APP_ID = "";
    private static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    private final Context context;
    private final EngineConfig engineConfig;
    private final MyEngineEventHandler engineEventHandler;
    /**
     * Volatile because run() and the quit action write it on this thread while post reads it from
     * caller threads; null sends actions down the direct path.
     */
    private volatile Handler handler;
    /**
     * Polled by waitForReady and set only after the engine exists, so a caller that waited finds
     * the engine already created.
     */
    private volatile boolean ready;
    /**
     * Guarded by the object lock through ensureRtcEngineReady and never reset, so one engine
     * serves the whole life of this object.
     */
    private RtcEngine rtcEngine;

    public WorkerThread(Context context) {
        super(TAG);
        this.context = context.getApplicationContext();
        this.engineConfig = new EngineConfig();
        this.engineEventHandler = new MyEngineEventHandler(engineConfig);
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler is published before the engine is created, so actions posted in between wait
        // in the queue and run once loop() starts.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleAction(msg);
            }
        };
        ensureRtcEngineReady();
        ready = true;
        Looper.loop();
    }

    /**
     * Blocks until the thread's looper runs.
     */
    public void waitForReady() {
        // Polls every 20 ms instead of blocking; an interrupt restores the interrupt flag and
        // returns early, possibly before the thread is ready.
        while (!ready) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Synchronized because run() and callers on the direct path can both reach this point; without
     * the lock two engines could be created.
     */
    private synchronized RtcEngine ensureRtcEngineReady() {
        if (rtcEngine == null) {
            rtcEngine = RtcEngine.create(context, APP_ID, engineEventHandler.rtcEventHandler);
            rtcEngine.setChannelProfile(CHANNEL_PROFILE_LIVE_BROADCASTING);
            // The volume reports reach listeners through onAudioVolumeIndication.
            rtcEngine.enableAudioVolumeIndication(200, 3);
        }
        return rtcEngine;
    }

    public RtcEngine getRtcEngine() {
        // Creates the engine on the calling thread if run() has not done so yet.
        return ensureRtcEngineReady();
    }

    public EngineConfig getEngineConfig() {
        return engineConfig;
    }

    public MyEngineEventHandler eventHandler() {
        return engineEventHandler;
    }

    /**
     * Runs the action on this thread, or directly when the thread has ended.
     */
    private void post(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        // Read once into a local, so a quit that sets the field to null cannot slip between the
        // check and the send.
        Handler current = handler;
        // isAlive covers the time after the looper has ended, when a sent message would never run;
        // such actions run on the caller instead.
        if (current != null && isAlive()) {
            current.sendMessage(msg);
        } else {
            handleAction(msg);
        }
    }

    private void handleAction(Message msg) {
        // Every action makes sure the engine exists, including quit and unknown codes, so the
        // direct path still has an engine after exit.
        RtcEngine engine = ensureRtcEngineReady();
        // Array arguments are unpacked here; actions posted with a single value read msg.obj
        // directly and leave args null.
        Object[] args = msg.obj instanceof Object[] ? (Object[]) msg.obj : null;
        switch (msg.what) {
            case AgoraConstants.ACTION_WORKER_JOIN_CHANNEL:
                engine.joinChannel((String) args[0], (String) args[1], (String) args[2], (Integer) args[3]);
                break;
            case AgoraConstants.ACTION_WORKER_LEAVE_CHANNEL:
                engine.leaveChannel();
                break;
            case AgoraConstants.ACTION_WORKER_CLIENT_ROLE:
                engine.setClientRole((Integer) args[0]);
                break;
            case AgoraConstants.ACTION_WORKER_VIDEO_PROFILE_EX:
                // Video is enabled before each profile change, so setting a profile after
                // initRadio turns video back on.
                engine.enableVideo();
                engine.setVideoProfile((Integer) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
                break;
            case AgoraConstants.ACTION_WORKER_VIDEO_PROFILE:
                engine.enableVideo();
                engine.setVideoProfile((Integer) args[0], (Boolean) args[1]);
                break;
            case AgoraConstants.ACTION_WORKER_SETUP_REMOTE_VIDEO:
                engine.setupRemoteVideo((VideoCanvas) msg.obj);
                break;
            case AgoraConstants.ACTION_WORKET_CHANNEL_KEY:
                engine.renewChannelKey((String) msg.obj);
                break;
            case AgoraConstants.ACTION_WORKER_ENABLE_LOCAL_AUDIO:
                engine.muteLocalAudioStream((Boolean) msg.obj);
                break;
            case AgoraConstants.ACTION_WORKET_ENABLE_AUDIO:
                if ((Boolean) msg.obj) {
                    engine.enableAudio();
                } else {
                    engine.disableAudio();
                }
                break;
            case AgoraConstants.ACTION_WORKER_SET_AUDIO_PROFILE:
                engine.setAudioProfile((Integer) args[0], (Integer) args[1]);
                break;
            case AgoraConstants.ACTION_WORKER_AUDIO_INIT:
                engine.disableVideo();
                engine.enableAudio();
                break;
            case AgoraConstants.ACTION_WORKER_NEW_PUBLISHER_CONFIGURATION:
                engine.setLiveTranscoding((LiveTranscoding) msg.obj);
                break;
            case AgoraConstants.ACTION_WORKER_NEW_ADD_PUBLISHER:
                engine.addPublishStreamUrl((String) args[0], (Boolean) args[1]);
                break;
            case AgoraConstants.ACTION_WORKER_REMOVE_PUBLISH:
                engine.removePublishStreamUrl((String) msg.obj);
                break;
            case AgoraConstants.ACTION_WORKER_THREAD_QUIT:
                // The main looper is never quit, which matters when the quit action runs directly
                // on the main thread.
                Looper looper = Looper.myLooper();
                if (looper != null && looper != Looper.getMainLooper()) {
                    looper.quit();
                }
                // Clearing the handler sends later actions down the direct path in post.
                handler = null;
                break;
            default:
                LogUtils.d(TAG, "unknown action " + msg.what);
                break;
        }
    }

    public void joinChannel(String channelKey, String channel, String optionalInfo, int uid) {
        // Config is recorded before posting, so it reflects the request while the join is still
        // queued.
        engineConfig.mChannel = channel;
        engineConfig.mChannelKey = channelKey;
        engineConfig.mOptionalInfo = optionalInfo;
        post(AgoraConstants.ACTION_WORKER_JOIN_CHANNEL, new Object[]{channelKey, channel, optionalInfo, uid});
    }

    /**
     * Leaves the current channel; the channel argument is informational.
     */
    public void leaveChannel(String channel) {
        post(AgoraConstants.ACTION_WORKER_LEAVE_CHANNEL, channel);
        // The reset runs on the caller right after posting, so the config is cleared before the
        // engine has actually left the channel.
        engineConfig.reset();
    }

    public void setClientRole(int role, String permissionKey) {
        engineConfig.mClientRole = role;
        engineConfig.mPermissionKey = permissionKey;
        post(AgoraConstants.ACTION_WORKER_CLIENT_ROLE, new Object[]{role});
    }

    public void setVideoProfileEx(int width, int height, int frameRate, int bitrate) {
        engineConfig.mExWidth = width;
        engineConfig.mExHeight = height;
        engineConfig.mExFramerate = frameRate;
        engineConfig.mExBitrate = bitrate;
        engineConfig.mEnableVideo = true;
        post(AgoraConstants.ACTION_WORKER_VIDEO_PROFILE_EX, new Object[]{width, height, frameRate, bitrate});
    }

    public void setVideoProfile(int profile, boolean swapWidthAndHeight) {
        engineConfig.mVideoProfile = profile;
        engineConfig.mEnableVideo = true;
        post(AgoraConstants.ACTION_WORKER_VIDEO_PROFILE, new Object[]{profile, swapWidthAndHeight});
    }

    public void setupRemoteVideo(VideoCanvas canvas) {
        post(AgoraConstants.ACTION_WORKER_SETUP_REMOTE_VIDEO, canvas);
    }

    public void renewChannelKey(String channelKey) {
        engineConfig.mChannelKey = channelKey;
        post(AgoraConstants.ACTION_WORKET_CHANNEL_KEY, channelKey);
    }

    public void muteLocalAudioStream(boolean mute) {
        // The config holds whether local audio is on, the inverse of the mute flag that is posted.
        engineConfig.mEnableLocalAudio = !mute;
        post(AgoraConstants.ACTION_WORKER_ENABLE_LOCAL_AUDIO, mute);
    }

    public void enableAudio(boolean enable) {
        engineConfig.mEnableAudio = enable;
        post(AgoraConstants.ACTION_WORKET_ENABLE_AUDIO, enable);
    }

    public void setAudioProfile(int profile, int scenario) {
        post(AgoraConstants.ACTION_WORKER_SET_AUDIO_PROFILE, new Object[]{profile, scenario});
    }

    /**
     * Prepares the engine for a voice room (audio only).
     */
    public void initRadio() {
        engineConfig.mEnableAudio = true;
        engineConfig.mEnableVideo = false;
        post(AgoraConstants.ACTION_WORKER_AUDIO_INIT, null);
    }

    public void setLiveTranscoding(LiveTranscoding transcoding) {
        engineConfig.liveTranscoding = transcoding;
        post(AgoraConstants.ACTION_WORKER_NEW_PUBLISHER_CONFIGURATION, transcoding);
    }

    public void addPublishStreamUrl(String url, boolean transcodingEnabled) {
        // Null or empty URLs are dropped without posting, so nothing reaches the engine.
        if (!TextUtils.isEmpty(url)) {
            post(AgoraConstants.ACTION_WORKER_NEW_ADD_PUBLISHER, new Object[]{url, transcodingEnabled});
        }
    }

    public void removePublishUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            post(AgoraConstants.ACTION_WORKER_REMOVE_PUBLISH, url);
        }
    }

    /**
     * Ends the thread; calls made afterwards run on the caller's thread.
     */
    public void exit() {
        post(AgoraConstants.ACTION_WORKER_THREAD_QUIT, null);
        ready = false;
    }
}
