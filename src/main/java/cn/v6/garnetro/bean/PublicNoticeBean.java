/*
 * Serializable holder of six strings: bg, msg, uname, tname, trid and tuid. Each has a plain
 * getter and setter and stays null until set. Nothing here checks the values or ties the fields to
 * one another.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class PublicNoticeBean implements Serializable {
    private String bg;
    private String msg;
    private String uname;
    private String tname;
    private String trid;
    private String tuid;

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getTrid() {
        return trid;
    }

    public void setTrid(String trid) {
        this.trid = trid;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }
}
