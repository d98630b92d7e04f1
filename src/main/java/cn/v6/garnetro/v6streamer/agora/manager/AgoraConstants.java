package cn.v6.garnetro.v6streamer.agora.manager;

public class AgoraConstants {
    /**
     * Codes are Message.what values and must stay distinct. PREVIEW is CONFIG_ENGINE + 2, so
     * PREVIEW + n equals CONFIG_ENGINE + n + 2. For example, SETUP_REMOTE_VIDEO = 0x2014 + 5 =
     * 0x2019 = CONFIG_ENGINE + 7. Check both bases before adding an offset.
     */
    public static final int ACTION_WORKER_THREAD_QUIT = 0x1010;//exit thread

    public static final int ACTION_WORKER_CONFIG_ENGINE = 0x2012; //engineConfig
    /**
     * JOIN and LEAVE sit just below CONFIG_ENGINE, at 0x2010 and 0x2011.
     */
    public static final int ACTION_WORKER_JOIN_CHANNEL = ACTION_WORKER_CONFIG_ENGINE - 2;//join channel
    public static final int ACTION_WORKER_LEAVE_CHANNEL = ACTION_WORKER_CONFIG_ENGINE - 1;//leave channel
    public static final int ACTION_WORKER_ENABLE_LOCAL_AUDIO = ACTION_WORKER_CONFIG_ENGINE + 6;//音频的开启和关闭

    public static final int ACTION_WORKER_CLIENT_ROLE= ACTION_WORKER_CONFIG_ENGINE + 3;//choose client role

    public static final int ACTION_WORKER_VIDEO_PROFILE_EX = ACTION_WORKER_CONFIG_ENGINE + 4;//video profile

    public static final int ACTION_WORKER_PREVIEW = ACTION_WORKER_CONFIG_ENGINE + 2;//local preview
    public static final int ACTION_WORKER_SETUP_REMOTE_VIDEO = ACTION_WORKER_PREVIEW + 5;
    public static final int ACTION_WORKER_PUBLISHER_CONFIGURATION = ACTION_WORKER_PREVIEW + 3;// merge live video stream
    public static final int ACTION_WORKER_VIDEO_PROFILE = ACTION_WORKER_PREVIEW + 12;//video profile

    public static final int ACTION_WORKET_CHANNEL_KEY = ACTION_WORKER_PREVIEW + 13;//channel key
    public static final int ACTION_WORKET_ENABLE_VIDEO = ACTION_WORKER_PREVIEW + 14;//enable video module

    public static final int ACTION_WORKER_SUPPORT_EX = ACTION_WORKER_PREVIEW + 15;//是否支持序列帧
    public static final int ACTION_WORKER_NEW_PUBLISHER_CONFIGURATION = ACTION_WORKER_PREVIEW + 16;// merge live video stream
    public static final int ACTION_WORKER_NEW_ADD_PUBLISHER = ACTION_WORKER_PREVIEW + 17;//add merge user
    public static final int ACTION_WORKER_SET_AUDIO_PROFILE = ACTION_WORKER_PREVIEW + 18;//audio profile
    public static final int ACTION_WORKER_AUDIO_INIT = ACTION_WORKER_PREVIEW + 19;//audio engine preset
    public static final int ACTION_WORKER_REMOVE_PUBLISH = ACTION_WORKER_PREVIEW + 20;

    public static final int ACTION_WORKET_ENABLE_AUDIO = ACTION_WORKER_PREVIEW + 21;//audio on off
}
