/*
 * Serializable holder of seven independent strings, each set and read through a plain getter and
 * setter with null as the default and no checks.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class SuperFireworksBean implements Serializable {
    /**
     * The three local-prefixed fields are set one by one, and nothing keeps localname, localrid
     * and localuid consistent with each other.
     */
    private String localname;
    private String localrid;
    private String localuid;
    private String uname;
    /**
     * Stored as raw text; nothing here validates its format, so whatever consumes it must handle
     * null or malformed values.
     */
    private String bg;
    private String itemtitle;
    private String subtitle;

    public String getLocalname() {
        return localname;
    }

    public void setLocalname(String localname) {
        this.localname = localname;
    }

    public String getLocalrid() {
        return localrid;
    }

    public void setLocalrid(String localrid) {
        this.localrid = localrid;
    }

    public String getLocaluid() {
        return localuid;
    }

    public void setLocaluid(String localuid) {
        this.localuid = localuid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
