/*
 * Holds one entry that mixes int fields, namely is_subscribe, wealthrank and is_live, with string
 * fields such as uid, username, expire, priv and admgrade.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ManageBean implements Serializable {
    /**
     * The int fields default to 0 when never set, so an unset value cannot be told apart from a
     * real 0.
     */
    private int is_subscribe;
    private String uid;
    private String picuser;
    private String username;
    private int wealthrank;
    /**
     * expire, priv and admgrade are plain strings; no format is checked here.
     */
    private String expire;
    private String priv;
    private String admgrade;
    private int is_live;

    /**
     * Accessors keep the underscores of the field names, as in getIs_subscribe and setIs_live.
     */
    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getWealthrank() {
        return wealthrank;
    }

    public void setWealthrank(int wealthrank) {
        this.wealthrank = wealthrank;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getPriv() {
        return priv;
    }

    public void setPriv(String priv) {
        this.priv = priv;
    }

    public String getAdmgrade() {
        return admgrade;
    }

    public void setAdmgrade(String admgrade) {
        this.admgrade = admgrade;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }
}
