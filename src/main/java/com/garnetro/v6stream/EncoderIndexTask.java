/*
 * Applies the stored value as the bitrate of the manager's current video encoder while holding the
 * manager's lock. It does nothing when no encoder exists.
 */
package com.garnetro.v6stream;

final class EncoderIndexTask implements Runnable {
    EncoderIndexTask(NativeManager manager, int position) {
        this.manager = manager;
        index = position;
    }

    final NativeManager manager;

    final int index;

    @Override
    public final void run() {
        // Holding the shared lock keeps the null check and the call on one encoder instance.
        synchronized (manager.lock) {
            if (manager.videoEncoder != null) {
                manager.videoEncoder.setBitrate(index);
            }
        }
    }
}
