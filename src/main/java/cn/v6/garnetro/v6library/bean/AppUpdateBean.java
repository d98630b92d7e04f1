/*
 * A serializable update notice holding appCode, isForce, title, description and appURL, each a
 * String stored exactly as set. isForce is text here rather than a boolean, so any reading of it
 * as a flag depends on its exact string value. Every field is null until it is set.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class AppUpdateBean implements Serializable {
    private String appCode;
    private String isForce;
    private String title;
    private String description;
    private String appURL;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppURL() {
        return appURL;
    }

    public void setAppURL(String appURL) {
        this.appURL = appURL;
    }
}
