/*
 * Bundles five strings for a share message, including a target URL and a picture URL, behind plain
 * getters and setters. Values pass through unchanged, so an empty or malformed URL is not caught
 * here and must be checked where it is used.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class ShareMsgBean implements Serializable {
    private String targetUrl;
    private String title;
    private String content;
    private String picUrl;
    private String appName;

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
