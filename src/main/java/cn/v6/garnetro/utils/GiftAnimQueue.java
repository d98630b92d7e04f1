package cn.v6.garnetro.utils;

import java.util.LinkedList;

import cn.v6.garnetro.v6library.bean.Gift;

/**
 * Plays room gift animations one after another. A gift is handed to the callback when nothing is
 * playing, a gtype "1" (pose) gift to the native player and any other to the H5 one; the player
 * marks itself busy (setH5Disptaching / setNativeDisptaching) and reports the end (completeH5 /
 * completeNative), which hands over the next gift.
 */
public class GiftAnimQueue {

    public interface Callback {
        void showH5Gift(Gift gift);

        default void showNativeGift(Gift gift) {
        }

        /** false holds the queue (animations paused). */
        default boolean isShowAnim() {
            return true;
        }
    }

    private final LinkedList<Gift> queue = new LinkedList<>();
    private final Callback callback;
    private boolean h5Dispatching;
    private boolean nativeDispatching;

    public GiftAnimQueue(Callback callback) {
        this.callback = callback;
    }

    public synchronized void putGift(Gift gift) {
        if (gift == null) {
            return;
        }
        queue.add(gift);
        dispatch();
    }

    private void dispatch() {
        if (h5Dispatching || nativeDispatching || queue.isEmpty() || !callback.isShowAnim()) {
            return;
        }
        Gift gift = queue.poll();
        if ("1".equals(gift.getGtype())) {
            callback.showNativeGift(gift);
        } else {
            callback.showH5Gift(gift);
        }
    }

    public synchronized void setH5Disptaching() {
        h5Dispatching = true;
    }

    public synchronized void setNativeDisptaching() {
        nativeDispatching = true;
    }

    public synchronized void completeH5() {
        h5Dispatching = false;
        dispatch();
    }

    public synchronized void completeNative() {
        nativeDispatching = false;
        dispatch();
    }

    /** Drops the waiting gifts. */
    public synchronized void clean() {
        queue.clear();
        h5Dispatching = false;
        nativeDispatching = false;
    }

    public synchronized void onDesdory() {
        clean();
    }
}
