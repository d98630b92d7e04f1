/*
 * Loops while the capture's running flag is true, reading up to frameBytes from the recorder into
 * the shared buffer and passing the buffer and read count to the listener.
 */
package com.garnetro.v6stream;

final class AudioCaptureThread extends Thread {
    final AudioCapture capture;

    AudioCaptureThread(AudioCapture capture) {
        super();
        this.capture = capture;
    }

    @Override
    public final void run() {
        while (this.capture.running) {
            // The listener gets whatever read returns, unchanged, including any negative error
            // code.
            int size = capture.audioRecord.read(this.capture.buffer, 0, this.capture.frameBytes);

            if (this.capture.listener != null) {
                this.capture.listener.onCaptureData(this.capture.buffer, size);
            }

            try {
                Thread.sleep(1L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
