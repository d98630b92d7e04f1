/*
 * Records mono 16-bit PCM from the microphone at 16 kHz and hands each chunk to a listener from a
 * background thread. start first probes whether the mic can be opened, then sizes a shared buffer,
 * opens an AudioRecord and launches an AudioCaptureThread, which reads into that buffer while
 * running is true. stop clears running, joins the thread, then stops and releases the recorder.
 * The buffer, recorder, listener and running flag are package fields that the thread reads
 * directly.
 */
package com.garnetro.v6stream;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public final class AudioCapture {
    private static final String TAG = "AudioCapture";
    private static final int audioSource = MediaRecorder.AudioSource.MIC;
    private int sampleRate = 16000;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    private int channels = 1;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int bitsPerSample;
    /**
     * Called on the capture thread, not the caller's thread; while it is null, each read is
     * discarded.
     */
    AudioCaptureListener listener;
    private Thread captureThread;
    AudioRecord audioRecord;
    /**
     * One array is reused for every read, so a listener that keeps it after its callback sees it
     * overwritten by the next read.
     */
    byte[] buffer;
    private int bufferSize;
    private int frameSamples;
    int frameBytes;
    /**
     * Set true only after recording has started; the capture thread loops for as long as it stays
     * true.
     */
    boolean running = false;


    /**
     * Opens a throwaway 44100 Hz recorder, starts and stops it, and reports false if it was not
     * stopped beforehand or did not enter the recording state. The finally releases it on every
     * path, so the probe does not hold the mic when the real recorder opens.
     */
    private static boolean isMicAvailable() {
        boolean available = true;
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_DEFAULT, 44100);
        try {
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                available = false;
            }
            recorder.startRecording();
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                recorder.stop();
                available = false;
            }
            recorder.stop();
        } finally {
            recorder.release();
        }
        return available;
    }

    // 参数未被使用，采集参数固定
    AudioCapture(int frameSamples, int sampleRate, int channels, int bitsPerSample) {
        this.sampleRate = 16000;
        this.channelConfig = AudioFormat.CHANNEL_IN_MONO;
        this.channels = 1;
        this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        this.bitsPerSample = 16;
        this.frameSamples = 640;
        // (640 << 4) / 8 = 10240 / 8 = 1280, the byte count the capture thread asks for on each
        // read.
        this.frameBytes = (this.frameSamples << 4) / 8;
    }


    final boolean start() {
        boolean mic = isMicAvailable();
        if (!mic) {
            Logger.error(TAG, "mic already in use");
            return false;
        } else {
            synchronized (this) {
                int bufferSize1 = AudioRecord.getMinBufferSize(this.sampleRate, this.channelConfig, this.audioFormat);
                // One frame is 640 * 1 * 16 / 8 = 1280 bytes; a larger platform minimum wins, so
                // the buffer always holds at least that frame.
                int bufferSize2 = this.frameSamples * this.channels * this.bitsPerSample / 8;
                Logger.info("AudioCapture", "bufferSize from audioRecord: " + bufferSize1 + ", bufferSize from capture: " + bufferSize2);
                this.bufferSize = Math.max(bufferSize2, bufferSize1);
                this.buffer = new byte[this.bufferSize];

                // 构造函数
                this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, this.sampleRate, this.channelConfig, this.audioFormat, this.bufferSize);
                try {
                    // 初始化状态
                    if (this.audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                        // The failed recorder is released and nulled, so a later stop has nothing
                        // to stop.
                        Logger.error(TAG, "call audio record start in error state");
                        this.audioRecord.release();
                        this.audioRecord = null;
                        return false;
                    }
                    this.audioRecord.startRecording();
                    // running is set before the thread starts, so the thread's first loop check
                    // already sees true.
                    this.running = true;
                    this.captureThread = new AudioCaptureThread(this);
                    this.captureThread.start();
                    return true;
                } catch (Exception ex) {
                    Logger.error(TAG, "audio capture start failed");
                    return false;
                }

            }
        }

    }

    final boolean stop() {
        synchronized (this) {
            this.running = false;
            try {
                // join waits for the thread to leave its loop, so the recorder is not stopped or
                // released during a read; the thread is null if start never reached that step.
                if(this.captureThread != null) {
                    this.captureThread.join();
                }
            } catch (InterruptedException ex) {
                Logger.error("AudioCapture", "audio capture stop failed");
                ex.printStackTrace();
            }

            // The null check covers stop without a successful start, or after a failed
            // initialisation.
            if (this.audioRecord != null) {
                this.audioRecord.stop();
                this.audioRecord.release();
                this.audioRecord = null;
            }

            return true;
        }
    }

    final void setListener(AudioCaptureListener listener) {
        this.listener = listener;
    }


    public interface AudioCaptureListener {
        void onCaptureData(byte[] bytes, int size);
    }
}
