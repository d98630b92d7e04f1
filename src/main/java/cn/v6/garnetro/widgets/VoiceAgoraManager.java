package cn.v6.garnetro.widgets;

import android.content.Context;

import cn.v6.garnetro.v6streamer.agora.manager.AgoraManager;
import cn.v6.garnetro.v6streamer.agora.model.WorkerThread;

/**
 * The one-to-one voice chat over the shared RTC worker. isInChattingView is set while the chat
 * screen is up, so an incoming call can be answered busy.
 */
public class VoiceAgoraManager {

    public static boolean isInChattingView;
    private static VoiceAgoraManager instance;
    private final Context context;

    private VoiceAgoraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VoiceAgoraManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceAgoraManager(context);
        }
        return instance;
    }

    /**
     * Hangs up: leaves the channel of the voice chat.
     */
    public void leaveChannel() {
        WorkerThread workerThread = AgoraManager.getInstance().getWorkerThread();
        if (workerThread != null) {
            workerThread.leaveChannel(workerThread.getEngineConfig().mChannel);
        }
        isInChattingView = false;
    }
}
