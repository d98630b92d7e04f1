package cn.v6.garnetro.listener;

/**
 * Progress of the blog video player (utils.VideoPlayer).
 */
public interface VideoPlayerCallback {
    void playing();

    void overTime();

    void error(int what);

    /** Playback failed again after the retries. */
    void retryError();

    void reportCurrentTime(int currentTime);

    void reportDuration(int duration);

    /** The player is trying the address again after an error. */
    void reGetPlayUrl();

    void handleErrorInfo(String what, String extra);
}
