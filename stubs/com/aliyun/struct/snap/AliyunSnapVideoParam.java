// Stand-in for the Aliyun short-video SDK (com.aliyun): a plain replacement; the native cropper is absent, so a crop never starts.
package com.aliyun.struct.snap;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;

public class AliyunSnapVideoParam {
    private int resolutionMode;
    private ScaleMode scaleMode = ScaleMode.PS;
    private VideoQuality videoQuality = VideoQuality.SSD;
    private int gop;
    private int videoBitrate;
    private int frameRate;
    private int ratioMode;
    private int minCropDuration;
    private boolean cropUseGPU;

    public int getResolutionMode() {
        return resolutionMode;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public int getGop() {
        return gop;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getRatioMode() {
        return ratioMode;
    }

    public int getMinCropDuration() {
        return minCropDuration;
    }

    public boolean isCropUseGPU() {
        return cropUseGPU;
    }

    public static class Builder {
        /**
         * This stub's Builder has no setters and builds only the field defaults; the SDK's Builder
         * carries the values set on it into the param.
         */
        public AliyunSnapVideoParam build() {
            return new AliyunSnapVideoParam();
        }
    }
}
