/*
 * Serializable holder of six Strings, h5url, bgurl, linktype, linktuid, link and msg, each stored
 * and returned as given with no parsing or checks.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class WholeNewsBean implements Serializable {
    private String h5url;
    private String bgurl;
    /**
     * linktype is text, not an enum, so any code that branches on it compares strings and must
     * allow for null or unexpected values.
     */
    private String linktype;
    private String linktuid;
    private String link;
    private String msg;

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getBgurl() {
        return bgurl;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    public String getLinktype() {
        return linktype;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public String getLinktuid() {
        return linktuid;
    }

    public void setLinktuid(String linktuid) {
        this.linktuid = linktuid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
