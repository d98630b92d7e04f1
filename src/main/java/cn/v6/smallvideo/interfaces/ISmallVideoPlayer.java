package cn.v6.smallvideo.interfaces;

/**
 * What a small video controller may ask of its player.
 */
public interface ISmallVideoPlayer {

    void setUp(String url);

    void start();

    /** Starts at the given position (ms). */
    void start(int position);

    void restart();

    void pause();

    void seekTo(int time);

    void continueFromLastPosition(boolean isContinue);

    boolean isIdle();

    int getDuration();

    int getCurrentPosition();

    int getBufferPercentage();

    /** Releases the media player only; the view stays. */
    void releasePlayer();

    /** Releases the player and resets the view. */
    void release();
}
