/*
 * Handles messages on the looper it is given, only logging each message's what code.
 */
package com.garnetro.v6stream;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler {
    MessageHandler(NativeManager nativeManager, Looper main) {
        super(main);
        this.manager = nativeManager;
    }

    final NativeManager manager;

    @Override
    public final void handleMessage(Message msg) {
        // The message is logged and otherwise ignored.
        Logger.info(NativeManager.TAG, "recv msg: " + msg.what);
    }
}
