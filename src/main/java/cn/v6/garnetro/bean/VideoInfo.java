/*
 * Serializable pair of a path string and a long duration, filled through setters and read back
 * through getters.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private String path;
    /**
     * Defaults to 0 when never set, so zero cannot be told apart from a missing value.
     */
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
