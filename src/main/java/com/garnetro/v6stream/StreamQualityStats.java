/*
 * Holds the configured and measured bitrate and frame rate, and formats them for logging.
 */
package com.garnetro.v6stream;

import java.util.Locale;

final class StreamQualityStats {
    int setBitrate;
    int setFps;
    float realBitrate;
    int realFps;

    @Override
    public String toString() {
        // Locale.US keeps the decimal point a dot on any device; the measured bitrate is shown
        // with two decimals.
        return String.format(Locale.US, "Video codec stream quality: set: [bitrate: %dKbps, fps: %d]," +
                        " real: [bitrate: %.2fKbps, fps: %d]",
                setBitrate, setFps, realBitrate, realFps);
    }
}
