/*
 * Base Handler that holds its target only through a WeakReference, so queued messages do not keep
 * the target alive; messages arriving after the target is collected go to onRecycled instead of
 * onHandleMessage.
 */
package cn.v6.garnetro.v6library.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 该Handler会处理Handler泄露问题
 *
 */
public abstract class WeakHandler<T> extends Handler {
    public static final String TAG = WeakHandler.class.getSimpleName();
    private WeakReference<T> reference;

    public WeakHandler(T reference) {
        this.reference = new WeakReference<>(reference);
    }

    public WeakHandler(T reference, Looper looper) {
        super(looper);
        this.reference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Read once per message; the target may be collected between messages, so each dispatch
        // checks again.
        final T handlerReference = this.reference.get();

        if (handlerReference != null) {
            onHandleMessage(handlerReference, msg);
        } else {
            LogUtils.e(TAG, "handlerReference  -> onRecycled");
            onRecycled();
        }

    }

    public abstract void onHandleMessage(T reference, Message msg);

    /**
     * 当对象被系统回收时的调用
     */
    public void onRecycled() {
    }


}
