/*
 * Singleton MP3 recorder. startRecorder spawns a thread that reads 16 kHz mono PCM from the
 * microphone, encodes each block with AudioJNI and appends it to the cache file. stopRecorder and
 * cancelRecorder only clear the recording flag. The thread then flushes the encoder, releases
 * everything, and either deletes the file or posts its path to the listeners on the main thread.
 * encoderLock keeps two recording threads from overlapping in AudioJNI calls.
 */
package cn.v6.voicechat.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records the microphone to an MP3 file (PCM from AudioRecord, encoded by the LAME encoder behind
 * AudioJNI). stopRecorder keeps the file and tells every listener (status 1, path); cancelRecorder
 * drops it. The file name is set with setmRecordName_mp3 and lives in the app's cache dir.
 */
public enum LameMp3Manager {
    instance;

    private static final String TAG = "LameMp3Manager";
    private static final int SAMPLE_RATE = 16000;
    private static final int BIT_RATE = 32;
    private static final PCMFormat PCM_FORMAT = PCMFormat.PCM_16BIT;

    static {
        try {
            // A load failure is only logged, so the class still loads.
            System.loadLibrary("mp3lame");
        } catch (Throwable e) {
            LogUtils.e(TAG, "mp3 encoder not available: " + e.getMessage());
        }
    }

    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop runs.
     */
    private final List<MediaRecorderListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String recordName = "record.mp3";
    private volatile boolean recording;
    private final Object encoderLock = new Object();
    /**
     * The thread allowed to keep recording; a running thread ends its loop once a newer start
     * replaces it here.
     */
    private volatile Thread recorder;
    /**
     * Set by cancelRecorder to the thread whose file must be discarded.
     */
    private volatile Thread cancelledRecorder;

    public void setmRecordName_mp3(String name) {
        this.recordName = name;
    }

    public void registMediaRecorderListener(MediaRecorderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegistMediaRecorderListener(MediaRecorderListener listener) {
        listeners.remove(listener);
    }

    public synchronized void startRecorder() {
        // A second start while recording is ignored.
        if (recording) {
            return;
        }
        recording = true;
        final File file = new File(ContextHolder.getContext().getCacheDir(), recordName);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (encoderLock) {
                    // A new thread waits here until an earlier one has finished and closed the
                    // encoder.
                    record(file);
                }
            }
        }, TAG);
        recorder = thread;
        thread.start();
    }

    public void stopRecorder() {
        recording = false;
    }

    public void cancelRecorder() {
        // Marks the current thread as cancelled before stopping it, so that thread deletes its
        // file instead of reporting it.
        cancelledRecorder = recorder;
        recording = false;
    }

    private void record(final File file) {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, PCM_FORMAT.getAudioFormat());
        int frameSize = minBuffer / PCM_FORMAT.getBytesPerFrame();
        short[] pcm = new short[frameSize];
        // Output buffer for one encoded block; e.g. if frameSize were 640 it would hold 7200 + 640
        // * 2 * 1.25 = 8800 bytes.
        byte[] mp3 = new byte[(int) (7200 + frameSize * 2 * 1.25)];
        AudioRecord audioRecord = null;
        FileOutputStream out = null;
        boolean ok = false;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    PCM_FORMAT.getAudioFormat(), minBuffer);
            out = new FileOutputStream(file);
            AudioJNI.init(SAMPLE_RATE, 1, BIT_RATE, SAMPLE_RATE);
            audioRecord.startRecording();
            // The loop ends on stop or cancel, or when a newer startRecorder has replaced this
            // thread.
            while (recording && recorder == Thread.currentThread()) {
                int read = audioRecord.read(pcm, 0, frameSize);
                if (read > 0) {
                    int encoded = AudioJNI.encode(pcm, pcm, read, mp3);
                    if (encoded > 0) {
                        out.write(mp3, 0, encoded);
                    }
                }
            }
            // Flushing runs on stop and cancel alike; a cancelled file is deleted below.
            int flushed = AudioJNI.flush(mp3);
            if (flushed > 0) {
                out.write(mp3, 0, flushed);
            }
            // ok stays false on any exception or on cancel, and then the file is deleted.
            ok = cancelledRecorder != Thread.currentThread();
        } catch (Throwable e) {
            LogUtils.e(TAG, "record failed: " + e.getMessage());
        } finally {
            synchronized (this) {
                // The flag is cleared only if no newer recording owns it; otherwise a quick
                // stop-then-start would be switched off by the old thread.
                if (recorder == Thread.currentThread()) {
                    recording = false;
                }
            }
            try {
                AudioJNI.close();
            } catch (Throwable ignored) {
                // encoder never started
            }
            if (audioRecord != null) {
                audioRecord.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing more to write
                }
            }
        }
        if (!ok) {
            file.delete();
            return;
        }
        // Listeners are called on the main thread with status 1 and the absolute path.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (MediaRecorderListener listener : listeners) {
                    listener.onRecorderFinish(1, file.getAbsolutePath());
                }
            }
        });
    }
}
