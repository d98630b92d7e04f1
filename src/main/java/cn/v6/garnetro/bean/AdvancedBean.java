/*
 * Serializable holder for four strings, tuid, bgurl, msg and linkurl, each with a plain getter and
 * setter; none is checked or defaulted, so each reads as null until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class AdvancedBean implements Serializable {
    private String tuid;
    private String bgurl;
    private String msg;
    private String linkurl;

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public String getBgurl() {
        return bgurl;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
