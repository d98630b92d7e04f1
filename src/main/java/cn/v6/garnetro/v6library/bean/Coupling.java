/*
 * Carries avatar, avatar_border, uid and affection as Strings through unchecked accessor pairs;
 * affection is text as well, so any numeric use needs the caller to parse it and to handle null.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class Coupling implements Serializable {
    private String avatar;
    private String avatar_border;
    private String uid;
    private String affection;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_border() {
        return avatar_border;
    }

    public void setAvatar_border(String avatar_border) {
        this.avatar_border = avatar_border;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAffection() {
        return affection;
    }

    public void setAffection(String affection) {
        this.affection = affection;
    }
}
