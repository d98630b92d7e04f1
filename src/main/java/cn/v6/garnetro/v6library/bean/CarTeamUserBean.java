/*
 * Holds three String values, uid, alias and avatar, each set and read through a plain accessor
 * pair with no checks, so any of them stays null until its setter runs.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class CarTeamUserBean implements Serializable {
    private String uid;
    private String alias;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
