package cn.v6.garnetro.v6library.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 类描述：管理请求回调，可统一取消所有请求
 */
public class CallbacksManager {

    /**
     * Copy-on-write lets cancelAll iterate while other threads add callbacks, without
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<Cancelable> callbacks = new CopyOnWriteArrayList<>();

    /**
     * 取消所有请求并清空回调
     */
    public void cancelAll() {
        List<Cancelable> cancelled = new ArrayList<>(callbacks);
        for (Cancelable cancelable : cancelled) {
            cancelable.cancel();
        }
        // Removed after cancelling, so a second cancelAll does not cancel the same callbacks
        // again.
        callbacks.removeAll(cancelled);
    }


    /**
     * 添加回调对象
     *
     * @param callback
     */
    public void addCallback(Cancelable callback) {
        callbacks.add(callback);
    }
}
