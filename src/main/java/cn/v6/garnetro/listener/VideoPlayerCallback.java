package cn.v6.garnetro.listener;

/**
 * Progress of the blog video player (utils.VideoPlayer).
 */
public interface VideoPlayerCallback {
    void playing();

    void overTime();

    void error(int what);

    void retryError();

    void reportCurrentTime(int currentTime);
}
