/*
 * Serializable holder of the url, pid and link Strings; the setters store values as given, so null
 * or empty strings pass through without checks.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class WeiBoPicBean implements Serializable {
    private String url;
    private String pid;
    private String link;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
