/*
 * Plain holder for a room broadcast: NotificationScene reads the alias as banner text, picuser as
 * the avatar url, and rid and uid as the tap target. No field is checked here, so any of them may
 * be null.
 */
package cn.v6.garnetro.surfaceanim.flybanner.notification;

import cn.v6.garnetro.surfaceanim.AnimScene;

/**
 * A room broadcast: the user (alias, picture) and the room (rid, uid) it points to.
 */
public class NotificationSceneParameter extends AnimScene.SceneParameter {
    private String rid;
    private String uid;
    private String picuser;
    private String userAliasName;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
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

    public String getUserAliasName() {
        return userAliasName;
    }

    public void setUserAliasName(String userAliasName) {
        this.userAliasName = userAliasName;
    }
}
