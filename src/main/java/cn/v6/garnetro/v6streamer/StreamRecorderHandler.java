/*
 * Captures camera frames through a beauty-processing display and encodes audio. It sends the
 * encoded audio and video to one sink: an MP4 file through MediaMuxer, an FLV live output with or
 * without a file, or an audio-only FLV file. The constructors decide what exists: a display only
 * when the video params and video callback are complete, and an audio codec when params are given
 * or when the audio-only constructor is used. start chooses the sink under a lock. The encoders
 * then call the init callbacks to register tracks and the data callbacks to deliver samples, all
 * under the same lock. stop stops the encoders first, then releases the sinks.
 */
package cn.v6.garnetro.v6streamer;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.v6.garnetro.live.AudioCodecTask;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6streamer.codec.AudioCodecable;
import cn.v6.garnetro.v6streamer.codec.IAudioCodecTask;
import cn.v6.garnetro.v6streamer.codec.SimpleAudioCodecFactory;
import cn.v6.garnetro.v6streamer.codec.VideoAudioCodecTask;
import cn.v6.garnetro.v6streamer.codec.VideoCodec;
import cn.v6.garnetro.v6streamer.flv.IFrameControl;
import cn.v6.garnetro.v6streamer.flv.SimpleSrsFlv;
import cn.v6.garnetro.v6streamer.flv.SrsFlvInterface;
import cn.v6.garnetro.v6streamer.flv.SrsHttpFlv;
import cn.v6.garnetro.v6streamer.live.LiveTimeUtils;
import cn.v6.garnetro.v6streamer.opengl.CallbackCatchPhoto;

import com.sensetime.stmobilebeauty.display.BaseCameraDisplay;
import com.sensetime.stmobilebeauty.display.CameraDisplay;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class StreamRecorderHandler extends BaseStreamRecorderHandler implements ICallBackAudio, VideoCodec.CallBackVideoCodec {
    private static final String TAG = "StreamRecorderHandler";
    private CameraDisplay cameraDisplay;
    private StreamVideoCallBack videoCallBack;
    private StreamAudioCallBack audioCallBack;
    private IAudioCodecTask codecTask = null;
    private MediaMuxer muxer;
    /**
     * Serialises start, stop and every encoder callback that touches the muxer, the FLV output,
     * the track indices or the pending lists.
     */
    private final Object lock = new Object();
    private int audioTrackIndex;
    private int videoTrackIndex;
    /**
     * Counts tracks added to the muxer; the muxer starts when this reaches 2, and stop resets it
     * to 0.
     */
    private AtomicInteger trackCount = new AtomicInteger(0);
    /**
     * Until this is true, audio samples for the muxer are dropped and video frames are cached.
     */
    private volatile boolean muxerStarted = false;

    private STBeautifyParamHelp beautyParamHelp;

    private SrsFlvInterface flvOutput;

    /**
     * Set when an MP4 muxer is created, and cleared once the cached frames are flushed or the
     * muxer is released.
     */
    private boolean waitingFirstFrame = false;

    /**
     * Parallel to pendingBufferInfos: index i in both lists describes the same cached frame.
     */
    private List<ByteBuffer> pendingBuffers = new ArrayList<>();

    private List<MediaCodec.BufferInfo> pendingBufferInfos = new ArrayList<>();

    public StreamRecorderHandler(
            StreamVideoCallBack streamVideoCallBack,
            StreamAudioCallBack streamAudioCallBack,
            StreamVideoParm streamVideoParm) {

        /*
         * 当是预览的时候,CallBack不可能为null.所以传null创建的一定要保证只能做录播
         *
         * 没有传入StreamVideoParm的情况下,也就是传入null的时候,不创建视频
         */
        if (streamVideoParm != null
                && streamVideoCallBack != null
                && streamVideoParm.glSurfaceView != null
                && streamVideoParm.activity != null
                && streamVideoParm.hashMap != null) {
            this.videoCallBack = streamVideoCallBack;

            // The helper's array is filled before the display is built, so the display receives
            // values that are already set.
            beautyParamHelp = new STBeautifyParamHelp();
            beautyParamHelp.setEffectParamsOnAbsolute(streamVideoParm.hashMap);

            cameraDisplay = new CameraDisplay(streamVideoParm.activity, streamVideoParm.glSurfaceView,
                    beautyParamHelp.getStBeautifyParam(), this);
            // This handler acts as both camera listener and codec callback, so video format and
            // frame data arrive at onVideoInit and onCodecVideoData.
            cameraDisplay.setCodecCallBack(this);
        }
        // Audio is set up whenever params exist, even if video was skipped. With null params there
        // is no codec, so start only opens the plain FLV file output.
        if (streamVideoParm != null) {
            setupAudioCodec(streamAudioCallBack, streamVideoParm.isSmallVideo);
        }
    }

    @Override
    BaseCameraDisplay getCameraDisplay() {
        return cameraDisplay;
    }

    @Override
    STBeautifyParamHelp getBeautyParamHelp() {
        return beautyParamHelp;
    }

    @Override
    StreamVideoCallBack getVideoCallBack() {
        return videoCallBack;
    }


    /**
     * Must run after videoCallBack is assigned, because that field picks the codec. Without video
     * the factory's simple codec is used; with video, is_live_pk (the isSmallVideo flag from the
     * constructor) selects VideoAudioCodecTask, and otherwise AudioCodecTask is used.
     */
    private void setupAudioCodec(StreamAudioCallBack streamAudioCallBack, boolean is_live_pk) {
        this.audioCallBack = streamAudioCallBack;

        if (videoCallBack == null) {
            codecTask = SimpleAudioCodecFactory.createSimpleAudioCodec();
        } else {
            if (is_live_pk) {
                codecTask = new VideoAudioCodecTask();
            } else {
                codecTask = new AudioCodecTask();
            }
        }
        // Passes this handler, which implements ICallBackAudio, so encoder events come back to the
        // audio callbacks below.
        codecTask.init(this);
    }

    /**
     * Audio-only: videoCallBack stays null, so the factory codec is used and start takes the plain
     * FLV file branch.
     */
    public StreamRecorderHandler(StreamAudioCallBack streamAudioCallBack) {
        setupAudioCodec(streamAudioCallBack, false);
    }

    /**
     * Chooses the sink. With video: an empty path gives live FLV only, a path with OUTPUT_MPEG_4
     * gives a MediaMuxer, and a path with any other format (including the default -1) gives live
     * FLV that also writes to the file. Without video, the path always gets an audio-only FLV
     * file.
     */
    public void start(RecorderConfig config, IFrameControl frameControl) {
        synchronized (lock) {
            // Any FLV output left from a previous start is released before a new sink is chosen.
            if (flvOutput != null) {
                flvOutput.release();
                flvOutput = null;
            }

            if (codecTask != null) {
                codecTask.startRecord(config);
            }

            if (cameraDisplay != null && videoCallBack != null) {
                LiveTimeUtils.init();

                cameraDisplay.startPublish(config);

                if (TextUtils.isEmpty(config.getPath())) {
                    // 纯直播
                    flvOutput = new SrsHttpFlv("", 0);
                    startFlvRecord(frameControl);
                } else {
                    if (RecorderConfig.OUTPUT_MPEG_4 == config.getOutputformat()) {

                        // Below API 18, or if the muxer constructor throws, neither sink is
                        // created, so encoded data reaching the callbacks is discarded.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                            try {
                                muxer = new MediaMuxer(config.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                                // Arms caching so that video frames arriving before both tracks
                                // are registered are kept, not lost.
                                waitingFirstFrame = true;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                    } else {
                        flvOutput = new SrsHttpFlv("", 0, config.getPath());
                        startFlvRecord(frameControl);
                    }
                }
            } else {
                // 纯录播
                flvOutput = new SimpleSrsFlv("", 0, config.getPath());
                startFlvRecord(frameControl);
            }
        }
    }

    /**
     * The frame control is set before start. An IOException is only printed, and the output stays
     * assigned.
     */
    private void startFlvRecord(IFrameControl frameControl) {
        flvOutput.setFrameControl(frameControl);
        try {
            flvOutput.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The encoders are stopped before the sinks are released under the lock. The track count is
     * reset first, so the next start counts tracks from zero.
     */
    public void stop() {
        trackCount.set(0);

        if (codecTask != null) {
            codecTask.stopRecord();
        }
        if (cameraDisplay != null) {
            cameraDisplay.stopPublish();
        }

        synchronized (lock) {
            LogUtils.e("Publish", "releaseCodec-----1");
            if (muxer != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    try {
                        // muxer.stop runs only if the muxer was started; the finally block
                        // releases it and resets all MP4 state even when stop throws.
                        if (muxerStarted) {
                            muxer.stop();
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "stop--" + e.getMessage());
                    } finally {
                        muxer.release();
                        muxer = null;
                        muxerStarted = false;
                        waitingFirstFrame = false;
                        pendingBuffers.clear();
                        pendingBufferInfos.clear();
                    }
                }
            }
            if (flvOutput != null) {
                flvOutput.release();
                flvOutput = null;
            }
            LogUtils.e("Publish", "releaseCodec-----2");
        }
    }

    /**
     * Requires a video display. Audio pauses only for VideoAudioCodecTask; other codec tasks keep
     * running.
     */
    public void pasue() {
        cameraDisplay.getVideoCodec().pausePublish();
        if (codecTask instanceof VideoAudioCodecTask) {
            ((VideoAudioCodecTask) codecTask).pauseRecord();
        }
    }

    public void resume() {
        cameraDisplay.getVideoCodec().resumePublish();
        if (codecTask instanceof VideoAudioCodecTask) {
            ((VideoAudioCodecTask) codecTask).resumeRecord();
        }
    }

    /**
     * Clears the codec reference, so later start and stop calls skip audio.
     */
    public void release() {
        if (codecTask != null) {
            codecTask.release();
            codecTask = null;
        }
        if (cameraDisplay != null) {
            cameraDisplay.destroy();
        }
    }

    @Override
    public void changeCamera() {
        if (cameraDisplay != null) {
            cameraDisplay.onChangeCamera();
        }
    }

    public void setMirror(boolean isMirror) {
        if (cameraDisplay != null) {
            cameraDisplay.setMirror(isMirror);
        }
    }

    @Override
    public boolean isFrontCamera() {
        boolean buidong = false;
        if (cameraDisplay != null) {
            buidong = cameraDisplay.mCameraProxy.isFrontCamera();
        }
        return buidong;
    }

    @Override
    public void onConfigurationChanged() {
        if (cameraDisplay != null) {
            cameraDisplay.onConfigurationChanged(true);
        }
    }


    @Override
    public boolean isFlashModeOn() {
        return cameraDisplay.mCameraProxy.isFlashModeOn();
    }


    @Override
    public void changeFlashMode() {
        cameraDisplay.mCameraProxy.changeFlashMode();
    }

    /**
     * The display holds the helper's array from construction, so updating the helper first is
     * enough for setBeautifyParam to apply the new values.
     */
    @Override
    public void setBeautifyParam(HashMap<String, Integer> hashMap) {
        beautyParamHelp.setEffectParamsOnAbsolute(hashMap);
        cameraDisplay.setBeautifyParam();
    }

    @Override
    public SparseArray<Float> getBeautifyParam() {
        return beautyParamHelp.getStBeautifyParam();
    }

    /**
     * Requires a video display, since there is no null check.
     */
    public void catchPhoto(CallbackCatchPhoto mCallbackCatchPhoto) {
        cameraDisplay.getVideoCodec().catchPhoto(mCallbackCatchPhoto);
    }

    public interface StreamAudioCallBack {

        void onVolume(double ave);

        void onAudioCodecError();
    }

    /**
     * Record errors are reported to the audio callback as codec errors; audioCallBack must be
     * non-null.
     */
    @Override
    public void onRecordError() {
        audioCallBack.onAudioCodecError();
    }


    /**
     * Returns null when there is no codec or the codec does not implement AudioCodecable.
     */
    public AudioCodecable getAudioCodecable() {
        return codecTask instanceof AudioCodecable ? (AudioCodecable) codecTask : null;
    }

    public void setMute(boolean isMute) {
        codecTask.setMute(isMute);
    }

    @Override
    public void onAudioCodecError() {
        audioCallBack.onAudioCodecError();
    }

    /**
     * With a muxer, the track is added, and whichever of audio or video init arrives second starts
     * it. For example, audio init makes the count 1, then video init makes it 2 and starts the
     * muxer. An FLV output only records the track index and needs no start. With neither sink, the
     * format is ignored.
     */
    @Override
    @RequiresApi(api = 18)
    public void onAudioEncodeInit(MediaFormat format) {
        synchronized (lock) {
            LogUtils.d(TAG, "onAudioEncodeInit--" + muxer);
            if (muxer != null) {
                audioTrackIndex = muxer.addTrack(format);
                trackCount.incrementAndGet();
                if (2 == trackCount.get()) {
                    LogUtils.d(TAG, "onAudioEncodeInit--");
                    muxer.start();
                    // onStart runs before muxerStarted is set, but every writer holds the same
                    // lock, so none sees the gap.
                    if (formatCallBack != null) {
                        formatCallBack.onStart();
                    }
                    muxerStarted = true;
                }
            } else if (flvOutput != null) {
                audioTrackIndex = flvOutput.addTrack(format);
            }

        }
    }

    @Override
    @RequiresApi(api = 18)
    public void onEncodeAudio(ByteBuffer dat, MediaCodec.BufferInfo absInfo) {
        synchronized (lock) {
            // NULL => only pure live stream.
            if (muxer != null) {
                if (muxerStarted) {
                    try {
                        muxer.writeSampleData(audioTrackIndex, dat, absInfo);
                    } catch (Exception ex) {
                        LogUtils.d(TAG, "onEncodeAudio--" + ex.getMessage());
                        ex.printStackTrace();
                    }
                }
            } else if (flvOutput != null) {
                try {
                    flvOutput.writeSampleData(audioTrackIndex, dat, absInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onVideoCodecError() {
        if (videoCallBack != null) {
            videoCallBack.onVideoCodecError();
        }
    }


    @Override
    @RequiresApi(api = 18)
    public void onCodecVideoData(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        synchronized (lock) {
            // NULL => only pure live stream.
            if (muxer != null) {
                if (muxerStarted) {
                    try {
                        int isSpsOrFirstFrame = byteBuffer.get(4);
                        int nal_unit_type =  (isSpsOrFirstFrame& 0x1F);
                        if (nal_unit_type == 7 || nal_unit_type == 8) {// SPS PPS丢弃
                            LogUtils.d(TAG, "onCodecVideoData : sps pps ignore : " + nal_unit_type);
                            // Zeroing the size marks the buffer as consumed. The return also skips
                            // the FLV block below, which in the MP4 branch of start has no output
                            // anyway.
                            bufferInfo.size = 0;
                            return;
                        }

                        // 写入缓存的帧数据
                        if (waitingFirstFrame) {
                            LogUtils.d(TAG, "onCodecVideoData : write first Frame : " + pendingBuffers.size());
                            for (int i = 0; i < pendingBuffers.size(); i++) {
                                ByteBuffer byteBuffer1 = pendingBuffers.get(i);
                                MediaCodec.BufferInfo bufferInfo1 = pendingBufferInfos.get(i);
                                muxer.writeSampleData(videoTrackIndex, byteBuffer1, bufferInfo1);
                            }
                            pendingBuffers.clear();
                            pendingBufferInfos.clear();
                            waitingFirstFrame = false;
                        }


                        muxer.writeSampleData(videoTrackIndex, byteBuffer, bufferInfo);
                    } catch (Exception e) {
                        LogUtils.d(TAG, "onCodecVideoData--" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    // Before the muxer starts, frames are copied aside instead of written.
                    LogUtils.d(TAG, "onCodecVideoData : isMP4Start : " + muxerStarted);
                    cacheFirstFrame(byteBuffer, bufferInfo);
                }
            }

            // This is a separate check, not an else branch, so it runs whatever the muxer branch
            // did.
            if (flvOutput != null) {
                try {
                    flvOutput.writeSampleData(videoTrackIndex, byteBuffer, bufferInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void cacheFirstFrame(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        if (!waitingFirstFrame) {
            return;
        }
        int isFirst = byteBuffer.get(4);
        LogUtils.d(TAG, "saveMp4FirstFrame : is first : " + isFirst);
        int nal_unit_type = (isFirst & 0x1F);
        if (nal_unit_type == 7 || nal_unit_type == 8) {// SPS PPS丢弃
            LogUtils.d(TAG, "saveMp4FirstFrame : sps pps ignore");
            return;
        }
        LogUtils.d(TAG, "saveMp4FirstFrame : save I P B");
        final MediaCodec.BufferInfo newBufferInfo = new MediaCodec.BufferInfo();
        newBufferInfo.size = bufferInfo.size;
        newBufferInfo.flags = bufferInfo.flags;
        newBufferInfo.offset = 0;
        newBufferInfo.presentationTimeUs = bufferInfo.presentationTimeUs;
        ByteBuffer newByteBuffer1 = ByteBuffer.allocate(newBufferInfo.size);
        newByteBuffer1.put(byteBuffer);
        pendingBuffers.add(newByteBuffer1);
        pendingBufferInfos.add(newBufferInfo);
        waitingFirstFrame = true;
    }


    @Override
    @RequiresApi(api = 18)
    public void onVideoInit(MediaFormat format) {
        synchronized (lock) {
            LogUtils.d(TAG, "onVideoInit--" + muxer);
            if (muxer != null) {
                videoTrackIndex = muxer.addTrack(format);
                trackCount.incrementAndGet();
                if (2 == trackCount.get()) {
                    LogUtils.d(TAG, "onVideoInit--");
                    muxer.start();
                    if (formatCallBack != null) {
                        formatCallBack.onStart();
                    }
                    muxerStarted = true;
                }
            } else if (flvOutput != null) {
                videoTrackIndex = flvOutput.addTrack(format);
            }

        }
    }


    /**
     * Called once per muxer start, when both tracks are registered; the FLV paths never call it.
     */
    public interface FormatCallBack {
        void onStart();
    }

    private FormatCallBack formatCallBack;


    public void setFormatCallBack(FormatCallBack formatCallBack) {
        this.formatCallBack = formatCallBack;
    }

    @Override
    public void onVolume(double ave) {
        // Requires a non-null audioCallBack.
        audioCallBack.onVolume(ave);

    }

    @Override
    public void changSticker(int type, String path, String name) {
        cameraDisplay.changeSticker(type, path, name);
    }

}
