/*
 * Callback receiving call-sequence count, song count and gift-counter open state.
 */
package cn.v6.garnetro.listener;

public interface InteractionCallback {
    void updateCallSequenceCount(int progress);

    void updateSongCount(int progress);

    void updateGiftCounterStatus(boolean isOpen);
}
