/*
 * Mutable set of video encoder settings, with a validity check and a name lookup for the priority
 * mode.
 */
package com.garnetro.v6stream;

final class VideoEncodeConfig {
    int width;
    int height;
    int bitrate;
    int minBitrate;
    int maxBitrate;
    int fps;
    int keyFrameInterval;
    int quality;
    int priority;

    static final int PRIORITY_FPS = 0;
    static final int PRIORITY_BITRATE = 1;

    static String getPriorityName(final int priority) {
        if (priority == PRIORITY_BITRATE) {
            return "Bitrate First";
        } else if (priority == PRIORITY_FPS) {
            return "FPS First";
        } else {
            return "Unknown";
        }
    }

    static final float MIN_BITRATE_RATIO = 0.25f;
    static final float DEFAULT_BITRATE_RATIO = 0.5f;
    static final int DEFAULT_BITRATE_LIMIT = 400;

    VideoEncodeConfig() {
    }

    VideoEncodeConfig(int width, int height, int bitrate, int fps, int iframeInterval, int quality, int priority) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.fps = fps;
        this.keyFrameInterval = iframeInterval;
        this.quality = quality;
        // The bitrate bounds are fixed at 200 and 400, whatever bitrate is passed in.
        this.minBitrate = 200;
        this.maxBitrate = 400;
        // Any priority other than the two known values falls back to PRIORITY_FPS; for example, 7
        // becomes 0, whose name is "FPS First".
        this.priority = priority == PRIORITY_BITRATE || priority == PRIORITY_FPS ? priority : PRIORITY_FPS;
    }

    final boolean isValid() {
        // quality and priority are not checked. A config made with the no-argument constructor
        // holds all zeros and is invalid.
        return width > 0 && height > 0 && bitrate > 0 && fps > 0 && minBitrate > 0 && keyFrameInterval > 0 && maxBitrate > 0;
    }
}
