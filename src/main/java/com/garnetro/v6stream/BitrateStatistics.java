/*
 * Keeps target and measured stream quality in one StreamQualityStats. The setters store targets.
 * recordBytes counts each frame and, when the wall-clock second changes, turns the counted frames
 * and bytes into a frame rate and kilobit rate, then resets the counters.
 */
package com.garnetro.v6stream;

final class BitrateStatistics {

    private StreamQualityStats stats;
    private int bytesCount;
    private int frameCount;
    private long lastTimeSec;

    BitrateStatistics() {
        this.stats = new StreamQualityStats();
    }

    private void setStats(int bitrate, int fps) {
        this.stats.setBitrate = bitrate;
        this.stats.setFps = fps;
    }

    final StreamQualityStats getStats() {
        return stats;
    }

    final void setTargetFps(int fps) {
        this.stats.setFps = fps;
    }

    final void setTargetBitrate(int bitrate) {
        this.stats.setBitrate = bitrate;

    }

    final void recordBytes(int size) {
        frameCount++;
        bytesCount += size;
        long curTimeSec = System.currentTimeMillis() / 1000;
        // Example: 30 frames totalling 75000 bytes in one second give realFps 30 and realBitrate
        // 75000 * 8 / 1 / 1000 = 600. The frame that crosses the second boundary counts in the
        // finished interval.
        if (curTimeSec != lastTimeSec) {
            long dur = Math.abs(curTimeSec - lastTimeSec);
            lastTimeSec = curTimeSec;
            stats.realFps = (int) (frameCount / dur);
            frameCount = 0;
            stats.realBitrate = (bytesCount * 8f) / dur / 1000;
            bytesCount = 0;
        }
    }

    @Override
    public final String toString() {
        return stats.toString();
    }
}
