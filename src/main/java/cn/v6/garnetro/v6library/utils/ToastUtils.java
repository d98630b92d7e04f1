/*
 * Shows toasts on the main thread: calls from other threads are posted there. One static Toast is
 * kept, and it is cancelled before the next one is shown, so messages replace each other instead
 * of queueing. Gravity options go through a one-shot builder that showToast consumes.
 */
package cn.v6.garnetro.v6library.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.v6.garnetro.v6library.ContextHolder;

/**
 * Shows short toasts from any thread. A ToastBuilder set with setToastBuilder applies to the next
 * toast only.
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so posted runnables always run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only show reads or writes this field, and show always runs on the main thread.
     */
    private static Toast toast;
    private static ToastBuilder toastBuilder;

    public static void setToastBuilder(ToastBuilder builder) {
        toastBuilder = builder;
    }

    public static void showToast(int resId) {
        showToast(ContextHolder.getContext().getString(resId));
    }

    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The builder is taken and cleared on the calling thread before any post, so it applies to
        // this message only; a later call cannot reuse it or pick it up.
        final ToastBuilder builder = toastBuilder;
        toastBuilder = null;
        // On the main thread the toast is shown at once, with no post and no delay.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg, builder);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, builder);
                }
            });
        }
    }

    private static void show(String msg, ToastBuilder builder) {
        if (toast != null) {
            // Cancels the toast that is still visible, so rapid calls show only the newest text.
            toast.cancel();
        }
        toast = Toast.makeText(ContextHolder.getContext(), msg, Toast.LENGTH_SHORT);
        // Without a builder, or with a builder whose gravity was never set, the toast keeps the
        // system's default position.
        if (builder != null && builder.hasGravity) {
            toast.setGravity(builder.gravity, builder.xOffset, builder.yOffset);
        }
        toast.show();
    }

    public static class ToastBuilder {
        private boolean hasGravity;
        private int gravity;
        private int xOffset;
        private int yOffset;

        public ToastBuilder setToastGravity(int gravity, int xOffset, int yOffset) {
            this.hasGravity = true;
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            return this;
        }
    }
}
