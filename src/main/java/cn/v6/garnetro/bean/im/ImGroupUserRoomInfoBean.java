/*
 * Holds one group member row as seven plain strings: uid, online, picuser, wealthrank, alias, rid
 * and coin6rank. Each has a pass-through getter and setter.
 */
package cn.v6.garnetro.bean.im;

import java.io.Serializable;

public class ImGroupUserRoomInfoBean implements Serializable {
    private String uid;
    /**
     * online is text, not a boolean, so it is compared as a string.
     */
    private String online;
    private String picuser;
    /**
     * wealthrank and coin6rank are strings here but ints in ImMessageRequestBean and
     * IMSearchResultUserInfoBean, so copying values between these beans needs conversion.
     */
    private String wealthrank;
    private String alias;
    private String rid;
    private String coin6rank;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public String getWealthrank() {
        return wealthrank;
    }

    public void setWealthrank(String wealthrank) {
        this.wealthrank = wealthrank;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getCoin6rank() {
        return coin6rank;
    }

    public void setCoin6rank(String coin6rank) {
        this.coin6rank = coin6rank;
    }
}
