/*
 * Waits one second, then reports code 2021 through the static NativeManager error callback.
 */
package com.garnetro.v6stream;

final class StopCodecsTask implements Runnable {
    StopCodecsTask(NativeManager manager) {
        this.manager = manager;
    }

    final NativeManager manager;

    @Override
    public final void run() {
        try {
            Thread.sleep(1000);
            NativeManager.onErrorCallback(2021);

        } catch (Exception ignored) {
            // If the sleep is interrupted, the 2021 report is skipped and only this line is
            // logged.
            Logger.error(NativeManager.TAG,"Exception when stop codecs on start failed");
        }
    }
}
