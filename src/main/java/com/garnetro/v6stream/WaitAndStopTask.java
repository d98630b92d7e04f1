/*
 * Blocks until something calls notify on the manager's lock, then sets the stored value as the
 * frame rate of the current video encoder.
 */
package com.garnetro.v6stream;

final class WaitAndStopTask implements Runnable {
    WaitAndStopTask(NativeManager manager, int position) {
        this.manager = manager;
        index = position;
    }

    final NativeManager manager;

    final int index;

    @Override
    public final void run() {
        synchronized (manager.lock) {
            try {
                // wait() gives up the lock while blocked and takes it back before returning. An
                // interrupt also ends the wait and goes on to the frame-rate step.
                manager.lock.wait();
            }
            catch (InterruptedException ignored) {

            }
            // The encoder is checked after waking, since it may have been replaced or cleared
            // during the wait.
            if (manager.videoEncoder != null) {
                manager.videoEncoder.setFrameRate(index);
            }
        }
    }
}
