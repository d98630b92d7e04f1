package com.garnetro.v6stream;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of NativeManager's capture thread: the manager posts its tasks (stop, timeouts,
 * bitrate changes) to it, so they run on that thread in order.
 */
final class NativeManagerHandler extends Handler {

    NativeManagerHandler(NativeManager manager, Looper looper) {
        super(looper);
    }
}
