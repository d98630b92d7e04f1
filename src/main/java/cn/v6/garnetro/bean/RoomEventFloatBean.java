/*
 * Holds five strings for an event: h5url, eid, status, signurl and elogo. status is text rather
 * than an enum or int, so any test of it is a string comparison, and callers must handle a null
 * status. The two URLs are stored as given.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RoomEventFloatBean implements Serializable {
    private String h5url;
    private String eid;
    private String status;
    private String signurl;
    private String elogo;

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignurl() {
        return signurl;
    }

    public void setSignurl(String signurl) {
        this.signurl = signurl;
    }

    public String getElogo() {
        return elogo;
    }

    public void setElogo(String elogo) {
        this.elogo = elogo;
    }
}
