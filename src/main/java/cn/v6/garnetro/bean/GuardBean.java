/*
 * Holds one record of six string fields and three int fields with plain getters and setters. The
 * ints default to 0 when never set, while the strings default to null, so a reader cannot tell an
 * unset int from one set to 0.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GuardBean implements Serializable {
    private String uid;
    private String picuser;
    private String username;
    /**
     * As a primitive int, a missing value reads as 0.
     */
    private int wealthrank;
    private String prop;
    private String grade;
    /**
     * is_subscribe and is_live are ints rather than booleans. Nothing here restricts them to 0 and
     * 1, so callers decide what each value means.
     */
    private int is_subscribe;
    /**
     * etm is kept as raw text and never parsed here.
     */
    private String etm;
    private int is_live;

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

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getEtm() {
        return etm;
    }

    public void setEtm(String etm) {
        this.etm = etm;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }
}
