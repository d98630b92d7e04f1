/*
 * Serializable pair that keeps a vid string and a videoUrl string, each with a plain getter and
 * setter.
 */
package cn.v6.smallvideo.bean;

import java.io.Serializable;

public class VideoUrl implements Serializable {
    private String vid;
    private String videoUrl;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
