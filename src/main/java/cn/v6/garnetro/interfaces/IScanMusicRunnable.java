package cn.v6.garnetro.interfaces;

/**
 * Scans the device for local music.
 */
public interface IScanMusicRunnable {
    void scanLocalMusics();
}
