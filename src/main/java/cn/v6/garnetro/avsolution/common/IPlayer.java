package cn.v6.garnetro.avsolution.common;

/**
 * A stream player of a video room, with recording of the played stream.
 */
public interface IPlayer {

    void play(String url);

    void setPlayerParameter(String key, String value);

    void release();

    /**
     * Prepares a recording into path (file name key); returns a negative value on failure.
     */
    long recCreate(String path, String key);

    void recStart();

    void recStop();

    void recDestory(boolean ret);

    boolean getRecInitStatu();

    /**
     * Seconds recorded so far.
     */
    long getReTime();
}
