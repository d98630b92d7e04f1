/*
 * Tunes a MediaCodec video encoder's bitrate and frame-rate targets from a VideoEncodeConfig and
 * records sent-frame statistics. setConfig stores a config only when all its sizes and rates are
 * positive, and derives fpsBitrateFactor, which computeTargetFps uses to map a bitrate to a frame
 * rate. setBitrate and requestKeyFrame send parameters to the codec held by setCodec.
 * setQualityType changes the priority and reapplies a bitrate. The codec must be set before those
 * calls have any effect, and setBitrate and setQualityType also need a config.
 */
package com.garnetro.v6stream;

import android.media.MediaCodec;
import android.os.Bundle;

import java.lang.ref.WeakReference;

// VideoCodecQuality: 一个视频编码器，都有一个对应的VideoCodecQuality用来调整视频的质量
final class VideoCodecQualityAdapter {

    static final String TAG = "VideoCodecQualityAdapter";

    // VideoCodecQuality 统计模块
    private BitrateStatistics stats = new BitrateStatistics();
    /**
     * Weak, so this adapter does not keep the codec alive; once it is collected, requests are
     * skipped.
     */
    private WeakReference<MediaCodec> codecRef;
    private VideoEncodeConfig config;
    /**
     * Frames per second gained per unit of bitrate between minBitrate and maxBitrate; set by
     * setConfig.
     */
    private float fpsBitrateFactor;

    VideoCodecQualityAdapter() {

    }

    private VideoCodecQualityAdapter(MediaCodec codec) {
        setCodec(codec);
    }

    private StreamQualityStats getStats() {
        return stats.getStats();
    }


    /**
     * With no valid config this returns 15. Priority 0, or a target at or above maxBitrate,
     * returns config.fps unchanged. A target at or below minBitrate returns a quarter of
     * config.fps. Anything in between returns targetBitrate times fpsBitrateFactor, rounded
     * up.
     */
    final int computeTargetFps(int targetBitrate) {

        if (config == null) {
            return 15;
        }

        int targetFps;
        if (config.priority == 0 || targetBitrate >= config.maxBitrate) {
            targetFps = config.fps;
        } else {
            float fps = targetBitrate <= config.minBitrate ? config.fps * 0.25f : targetBitrate * fpsBitrateFactor;
            targetFps = (int)Math.ceil(fps);
        }
        // The chosen rate is also recorded as the target fps in the statistics.
        stats.setTargetFps(targetFps);
        return targetFps;

    }

    // 请求关键帧
    final void requestKeyFrame() {
        try {
            MediaCodec mediaCodec = codecRef.get();
            if (mediaCodec != null) {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                mediaCodec.setParameters(params);
            }

        } catch (Exception e) {
            Logger.error(TAG, "requestKeyFrame failed: " + e.getMessage());
        }
    }

    // 给弱引用指向编码器
    final void setCodec(MediaCodec codec) {
        // A null codec leaves the previous reference in place.
        if (codec != null) {
            codecRef = new WeakReference<MediaCodec>(codec);
        }
    }

    // 仅在配置各项均有效时采用新配置
    final void setConfig(VideoEncodeConfig config) {
        // A null or incomplete config keeps the previous one, and the factor below is recomputed
        // from it.
        if (config != null) {
            boolean isVideoConfigReady = config.width > 0 && config.height > 0 && config.bitrate > 0 && config.fps > 0
                    && config.minBitrate > 0 && config.keyFrameInterval > 0 && config.maxBitrate > 0;
            if (isVideoConfigReady) {
                this.config = config;
            }

        }

        if (this.config == null) return;

        int min = (int)Math.ceil(this.config.fps * 0.25f);
        int max = (int)Math.ceil(this.config.fps * 0.5f);
        // Example: fps 40 gives min 10 and max 20. With minBitrate 160 and maxBitrate 800 the
        // factor is 10/640 = 0.015625, so a target of 480 gives ceil(7.5) = 8.
        this.fpsBitrateFactor = (float)(max - min)/(float)(this.config.maxBitrate - this.config.minBitrate);
        Logger.info(TAG, "fpsBitrateFactor: " + this.fpsBitrateFactor);
    }

    // 用来更正当前的码率统计
    final void onFrameSent(int frameSize) {
        stats.recordBytes(frameSize);
    }

    // 调整视频编码器的码率
    final void setBitrate(int quality) {
        // Zero or negative values are ignored.
        if (quality <= 0) {
            return;
        }
        try {
            // quality is stored before the codec check, so setQualityType can reapply it even when
            // the codec is gone.
            this.config.quality = quality;
            Bundle params = new Bundle();
            // The codec takes bits per second, so 800 becomes 800000.
            params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, quality * 1000);

            MediaCodec codec = codecRef.get();
            if (codec == null) {
                Logger.info(TAG, "codec == null");
                return;
            }

            codec.setParameters(params);

            // Under Bitrate First, a value at or below maxBitrate is recorded as maxBitrate in the
            // statistics, even though the codec got the unadjusted value. Example: max 800 and
            // quality 500 send 500000 but record 800.
            if (this.config.priority == 1 && quality <= this.config.maxBitrate) {
                quality = this.config.maxBitrate;
            }

            stats.setTargetBitrate(quality);

        } catch (Exception e) {
            Logger.error(TAG, "VideoCodecQuality update bitrate failed: [" + e.getMessage() + "]");
        }

    }


    /*
     * @param qualityType 0 表示 Fps First, 当带宽太小放弃一帧进行发送
     * 1 表示 Bitrate First, 当带宽太小，就调整码率，确保不掉帧
     */
    final void setQualityType(int qualityType) {
        if (config != null) {
            // Any other value is ignored.
            if (qualityType == 0 || qualityType == 1) {
                this.config.priority = qualityType;
                String typeName = "Unknown";
                if (this.config.priority == 0) {
                    typeName = "FPS First";
                } else if (this.config.priority == 1) {
                    typeName = "Bitrate First";
                }
                Logger.info(TAG, "set video codec quality type: " + typeName);

                // Bitrate First sends maxBitrate; FPS First resends the last stored quality, which
                // setBitrate ignores if it is not positive.
                if (this.config.priority == 1) {
                    setBitrate(this.config.maxBitrate);
                } else if (this.config.priority == 0){
                    setBitrate(this.config.quality);
                }
            }
        }
    }

}
