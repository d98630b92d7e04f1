package cn.v6.garnetro.v6library.event;

/**
 * Asks the live room to start after a share; from says which screen the share came from.
 */
public class LivingShareEvent {

    public static final int HOME_FRAGMENT = 0;

    private int from = HOME_FRAGMENT;

    public int getFrom() {
        return from;
    }
}
