/*
 * Records 16 kHz mono 16-bit PCM from the microphone and encodes it to AAC with MediaCodec. It
 * reports the format, encoded buffers, volume and errors to the ICallBackAudio set by init, which
 * must come before startRecord. The object is itself a thread running a Looper: startRecord starts
 * it and waits for its handler, and encoder and recorder setup and teardown happen on that looper
 * through messages 1 (start), 2 (release) and 3 (release and quit). A second thread reads PCM,
 * measures volume, applies the mute scale and feeds the encoder, draining its output after every
 * input.
 */
package cn.v6.garnetro.v6streamer.codec;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6streamer.ICallBackAudio;
import cn.v6.garnetro.v6streamer.RecorderConfig;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

@SuppressLint("NewApi")
public class HardAudioCodecTask extends Thread implements IAudioCodecTask {
    private static final String TAG = "HardAudioCodecTask";
    private Handler handler = null;
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private static int sampleRate = 16000;
    private static int channelCount = 1;
    private ICallBackAudio callback;
    private AudioRecord audioRecord;
    private byte[] pcmBuffer;
    private MediaCodec encoder;
    private BufferInfo bufferInfo;
    private Thread recordThread;
    /**
     * Multiplies every PCM byte: 1 passes audio, while 0 sends silence through the encoder as
     * capture and timestamps go on.
     */
    private int volumeScale = 1;
    /**
     * Timestamp in microseconds of the last queued input, used to keep timestamps increasing;
     * cleared by releaseCodec.
     */
    private long lastPts = 0;
    private boolean encoderStarted = false;

    @Override
    public void setMute(boolean mute) {
        volumeScale = (mute) ? 0 : 1;
    }

    public boolean isMute() {
        return (volumeScale == 1) ? false : true;
    }

    /**
     * Wall-clock milliseconds of the first getPts call, 0 until then. releaseCodec does not clear
     * it, so a restarted recording continues the same timeline.
     */
    private long startTime = 0;

    @Override
    public void run() {
        Looper.prepare();
        // The handler exists only once run has started. stopRecord and release send to it, so
        // startRecord waits until it is set.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        startEncoder();
                        startRecording();
                        break;
                    case 2:
                        releaseCodec();
                        break;
                    case 3:
                        releaseCodec();
                        // 退出
                        Looper.myLooper().quit();
                        break;
                    default:
                        break;
                }
            }
        };
        handlerReady.countDown();
        handler.sendEmptyMessage(1);
        Looper.loop();
    }

    @Override
    public void init(ICallBackAudio callback) {

        this.callback = callback;
    }

    @Override
    public void startRecord(RecorderConfig cfg) {
        // Thread.start works once per instance, so a second startRecord on the same object throws.
        start();
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void stopRecord() {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void release() {
        handler.sendEmptyMessage(3);
    }

    /**
     * Stops and joins the record thread before touching the encoder, so no encodeAudio call is in
     * flight when the codec is stopped and released. Every part is null-checked, so calling it
     * with nothing started does nothing.
     */
    final void releaseCodec() {
        stopRecording();
        lastPts = 0;
        if (encoder != null) {
            try {
                if (encoderStarted) {
                    encoder.stop();
                }
                encoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            encoder = null;
            encoderStarted = false;
        }
    }

    final void startEncoder() {
        releaseCodec();
        try {
            encoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
            bufferInfo = new MediaCodec.BufferInfo();
            MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, channelCount);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 48000);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            encoderStarted = true;

            callback.onAudioEncodeInit(format);
        } catch (Exception e) {
            // 释放
            e.printStackTrace();
            releaseCodec();
            callback.onAudioCodecError();
        }

    }

    private AudioRecord createAudioRecord() {

        int channelConfig;
        if (channelCount == 1) {
            channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        } else {
            channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        }

        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT) * 2;
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Reads are capped at 4096 bytes: a minimum of 1280 gives bufferSize 2560 and 2560-byte
        // reads, while 4000 gives 8000 and 4096-byte reads.
        pcmBuffer = new byte[(bufferSize < 4096) ? bufferSize : 4096];
        return audioRecord;
    }

    /**
     * Runs even if startEncoder failed; encodeAudio then finds a null encoder and drops the PCM.
     */
    final void startRecording() {
        try {
            audioRecord = createAudioRecord();
            audioRecord.startRecording();
            recordThread = new Thread() {
                @Override
                public void run() {
                    try {
                        fetchAudio();
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onAudioCodecError();
                    }
                }
            };
            recordThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onRecordError();
        }
    }

    private void stopRecording() {
        // Interrupt, then join, so the thread has left fetchAudio before the AudioRecord it reads
        // is stopped and released.
        if (recordThread != null && (!recordThread.isInterrupted())) {
            recordThread.interrupt();
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        recordThread = null;

        if (audioRecord != null) {
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.setRecordPositionUpdateListener(null);
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    final void fetchAudio() {
        int len;
        // interrupted() is the static Thread check, here made on the record thread, and it clears
        // the flag; a blocked read ends the loop only after it returns.
        while (!interrupted()) {
            LogUtils.e(TAG, "fetchAudioFromDevice---" + System.currentTimeMillis());
            // A read of 0 or a negative error code ends capture and is reported as a record error.
            if ((len = audioRecord.read(pcmBuffer, 0, pcmBuffer.length)) > 0) {
                // 计算音量

                long v = 0;
                for (int i = 0; i < pcmBuffer.length; i += 2) {
                    // Little-endian sample: the high byte is sign-extended and shifted, the low
                    // byte masked, so bytes 0x10, 0xFF give -240.
                    long curSample = (pcmBuffer[i + 1] << 8) | (pcmBuffer[i] & 0xff);

                    v += (curSample * curSample);
                }
                double value = (double) v / (double) len;
                callback.onVolume(value);

                byte[] buffer = new byte[len];
                for (int i = 0; i < len; i++) {
                    buffer[i] = (byte) (pcmBuffer[i] * volumeScale);
                }
                encodeAudio(buffer);
            } else {

                callback.onRecordError();
                break;
            }

        }
    }

    private void encodeAudio(byte[] buffer) {

        if (encoder != null) {
            ByteBuffer[] inputBuffers = encoder.getInputBuffers();
            ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
            long pts;
            int inputBufferIndex = encoder.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                ((Buffer) inputBuffer).clear();
                inputBuffer.put(buffer, 0, buffer.length);
                pts = getPts();
                // Keeps timestamps strictly increasing after the first: if the clock gives 64000
                // again after lastPts 64000, 65000 is used.
                if (pts > 0L && pts <= lastPts) {
                    pts = lastPts + 1000L;
                }
                lastPts = pts;
                encoder.queueInputBuffer(inputBufferIndex, 0, buffer.length, pts, 0);
            }

            int outputBufferIndex;
            do {
                // A zero timeout drains only outputs already ready; any negative result, including
                // info codes, stops the drain until the next input.
                outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
                if (outputBufferIndex >= 0) {
                    ByteBuffer outBuffer = outputBuffers[outputBufferIndex];// 拿到输出Buffer
                    // The buffer belongs to the codec and is released right after, so the callback
                    // must use it before returning.
                    callback.onEncodeAudio(outBuffer, this.bufferInfo);
                    encoder.releaseOutputBuffer(outputBufferIndex, false);
                } else {
                    break;// 需要更多数据
                }
            } while (true);
        }
    }

    /**
     * Microseconds since the first call, which itself returns 0; a call 40 ms later returns 40000.
     */
    public long getPts() {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            return 0;
        } else {
            return (System.currentTimeMillis() - startTime) * 1000L;
        }
    }
}
