package com.garnetro.v6stream;

/**
 * Stops the stream after a native error, on the manager's capture thread.
 */
final class StopVideoTaskHolder implements Runnable {

    private final NativeManager manager;

    StopVideoTaskHolder(NativeManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Logger.info(NativeManager.TAG, "stop video after error");
        manager.stopVideo();
    }
}
