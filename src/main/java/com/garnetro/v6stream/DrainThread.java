/*
 * Pulls encoded output from the synchronous encoder until its running flag is cleared, then stops
 * and releases the codec on this same thread.
 */
package com.garnetro.v6stream;

final class DrainThread extends Thread {
    DrainThread(HardwareVideoEncoderSync hardwareVideoEncoderSync) {
        super();
        encoder = hardwareVideoEncoderSync;
    }

    final HardwareVideoEncoderSync encoder;

    @Override
    public final void run() {
        while (encoder.running) {
            encoder.drainOutput();
        }

        // This runs only after the loop exits, so the codec is never released while drainOutput()
        // may still be using it.
        encoder.resetCodec();
    }
}
