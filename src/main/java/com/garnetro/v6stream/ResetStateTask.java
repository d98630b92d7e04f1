/*
 * Resets the manager's session in a fixed order: it marks the state disconnected, releases the
 * codecs, stops audio capture, and then connects again.
 */
package com.garnetro.v6stream;

final class ResetStateTask implements Runnable {
    ResetStateTask(NativeManager manager) {
        this.manager = manager;
    }

    final NativeManager manager;

    @Override
    public final void run() {
        // The state is set to disconnected before teardown, so it is already disconnected when
        // connect() runs.
        manager.connectState = V6ConnectState.ConnectState.CONNECT_STATE_DISCONNECTED;
        manager.releaseCodecs();
        manager.stopAudioCapture();
        manager.connect();
    }
}
