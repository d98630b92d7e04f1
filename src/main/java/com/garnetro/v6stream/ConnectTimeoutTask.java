/*
 * Waits one second, then reports code 3002 both to the manager's connect callback and to the
 * static error callback. If the sleep is interrupted or either call throws, the exception is
 * swallowed and any report not yet made is skipped.
 */
package com.garnetro.v6stream;

final class ConnectTimeoutTask implements Runnable {
    ConnectTimeoutTask(NativeManager manager) {
        this.manager = manager;
    }

    final NativeManager manager;

    @Override
    public final void run() {
        try {
            Thread.sleep(1000);
            manager.callback.onConnectCallback(3002);
            NativeManager.onErrorCallback(3002);
        }
        catch (Exception ignored) {

        }
    }
}
