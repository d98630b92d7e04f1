/*
 * Serializable holder of five Strings and one boolean, smallVideo, set and read through plain
 * accessors without validation.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class WeiboVideoBean implements Serializable {
    private String vid;
    private String url;
    /**
     * Defaults to false, so a record built without calling setSmallVideo reads as false rather
     * than as unknown.
     */
    private boolean smallVideo;
    private String ualias;
    private String link;
    private String uid;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Uses the is prefix, so bean introspection exposes the property as smallVideo.
     */
    public boolean isSmallVideo() {
        return smallVideo;
    }

    public void setSmallVideo(boolean smallVideo) {
        this.smallVideo = smallVideo;
    }

    public String getUalias() {
        return ualias;
    }

    public void setUalias(String ualias) {
        this.ualias = ualias;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
