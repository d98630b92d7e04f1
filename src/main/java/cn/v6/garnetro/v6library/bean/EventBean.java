/*
 * Holds seven String values, an int count and a boolean clickable flag, each behind an accessor
 * pair that stores and returns the value without checks.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class EventBean implements Serializable {
    private String url;
    private String title;
    private String shareContent;
    private String image;
    /** picture of the banner (the banner pagers read it, and count for a room banner, by reflection) */
    private String bannerimg;
    /**
     * An int, so a count that was never set reads 0, which callers cannot tell apart from an
     * explicit zero.
     */
    private int count;
    private String uid;
    /**
     * Starts true, unlike Java's false default for a boolean field, so a newly built instance is
     * clickable until setClickable(false) is called.
     */
    private boolean clickable = true;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBannerimg() {
        return bannerimg;
    }

    public void setBannerimg(String bannerimg) {
        this.bannerimg = bannerimg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
