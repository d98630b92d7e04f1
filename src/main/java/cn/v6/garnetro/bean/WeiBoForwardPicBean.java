/*
 * Serializable holder of three Strings, url, smpich and smpicw, set and read through plain
 * accessors with no parsing.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class WeiBoForwardPicBean implements Serializable {
    private String url;
    /**
     * Both are kept as Strings, so callers convert them if they need numbers and must allow null.
     */
    private String smpich;
    private String smpicw;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmpich() {
        return smpich;
    }

    public void setSmpich(String smpich) {
        this.smpich = smpich;
    }

    public String getSmpicw() {
        return smpicw;
    }

    public void setSmpicw(String smpicw) {
        this.smpicw = smpicw;
    }
}
