/*
 * Holds four string fields for one list entry, with getters and setters that pass references in
 * and out without checks.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GiftListItemBean implements Serializable {
    private String uid;
    private String uname;
    private String picUrl;
    /**
     * This is kept as a string, so a caller that needs a count must parse it. A null or
     * non-numeric value is not handled here.
     */
    private String num;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
