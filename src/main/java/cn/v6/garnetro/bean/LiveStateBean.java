/*
 * Holds two strings, content and flvtitle, each null until set and stored exactly as passed in.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class LiveStateBean implements Serializable {
    private String content;
    private String flvtitle;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFlvtitle() {
        return flvtitle;
    }

    public void setFlvtitle(String flvtitle) {
        this.flvtitle = flvtitle;
    }
}
