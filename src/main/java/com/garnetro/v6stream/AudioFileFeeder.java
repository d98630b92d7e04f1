/*
 * Worker thread that reads raw 16-bit stereo PCM from a file in fixed blocks and passes each block
 * to the activity's publisher as a V6AudioFrame. It keeps going until the activity's feeding flag
 * is cleared, which StopAudioCaptureTask does before joining it. At the end of the file it wraps
 * to the start, so the audio loops.
 */
package com.garnetro.v6stream;

import java.io.FileInputStream;

final class AudioFileFeeder extends Thread {
    private final PublisherRActivity activity;

    private AudioFileFeeder(PublisherRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FileInputStream fileInputStream = null;

        try {
            // 28480 bytes is 7120 sample frames times 2 channels times 2 bytes, which matches
            // frameSize below.
            byte[] buffer = new byte[28480];
            fileInputStream = new FileInputStream("/sdcard/Download/11.pcm");
            while (PublisherRActivity.isFeedingAudio(activity)) {
                int nrd = fileInputStream.read(buffer);
                // On a short read the stream is rewound through its channel and the rest of the
                // buffer is filled from the start of the file.
                if (nrd != buffer.length) {
                    Logger.info(PublisherRActivity.getLogTag(), "nread = " + nrd + " need = 28480");
                    // read returns -1 at end of file; turning that into 0 makes the rewind refill
                    // the whole buffer.
                    if (nrd < 0) {
                        nrd = 0;
                    }
                    fileInputStream.getChannel().position(0);
                    fileInputStream.read(buffer, nrd, buffer.length - nrd);
                }

                V6AudioFrame frame = new V6AudioFrame();
                frame.sampleRate = 44100;
                frame.channle = 2;
                frame.bitsPerSample = 16;
                frame.frameSize = 7120;
                // The same array goes out with every frame and is overwritten by the next read.
                frame.data = buffer;
                PublisherRActivity.getPublisher(activity).onRecordAudioFrame(frame);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
