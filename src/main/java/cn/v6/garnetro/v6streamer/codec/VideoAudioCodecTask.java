package cn.v6.garnetro.v6streamer.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import cn.v6.garnetro.v6streamer.ICallBackAudio;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Audio encoder of a recorded (small) video, which can be paused. While paused the encoded audio
 * is dropped; the pause and resume times (microseconds) let VideoCodec close the gap in the video
 * time stamps. mCodecAtomicInteger counts the encoders (audio and video) that are ready; the video
 * waits until both are.
 */
public class VideoAudioCodecTask extends HardAudioCodecTask {

    public static final AtomicInteger mCodecAtomicInteger = new AtomicInteger(0);
    public static final List<Long> mPauseTimeStamp = new ArrayList<>();
    public static final List<Long> mResumeTimeStamp = new ArrayList<>();

    private volatile boolean paused;

    public VideoAudioCodecTask() {
        super();
        mCodecAtomicInteger.set(0);
        mPauseTimeStamp.clear();
        mResumeTimeStamp.clear();
    }

    @Override
    public void init(final ICallBackAudio callback) {
        super.init(new ICallBackAudio() {
            @Override
            public void onRecordError() {
                callback.onRecordError();
            }

            @Override
            public void onAudioEncodeInit(MediaFormat format) {
                mCodecAtomicInteger.getAndIncrement();
                callback.onAudioEncodeInit(format);
            }

            @Override
            public void onEncodeAudio(ByteBuffer dat, MediaCodec.BufferInfo absInfo) {
                if (!paused) {
                    callback.onEncodeAudio(dat, absInfo);
                }
            }

            @Override
            public void onAudioCodecError() {
                callback.onAudioCodecError();
            }

            @Override
            public void onVolume(double ave) {
                callback.onVolume(ave);
            }
        });
    }

    public void pauseRecord() {
        if (!paused) {
            paused = true;
            mPauseTimeStamp.add(System.nanoTime() / 1000);
        }
    }

    public void resumeRecord() {
        if (paused) {
            mResumeTimeStamp.add(System.nanoTime() / 1000);
            paused = false;
        }
    }

    @Override
    public void release() {
        super.release();
        mCodecAtomicInteger.set(0);
    }
}
