/*
 * Holds pic, username, uid, isLive, rid and isSpecial strings with plain accessors. It is the
 * element type of the info list in FollowUsersBean.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class FollowUserBean implements Serializable {
    private String pic;
    private String username;
    private String uid;
    /**
     * isLive and isSpecial are strings here, unlike the boolean isLive of FlyTextBean, so tests on
     * them compare text and must allow for null.
     */
    private String isLive;
    private String rid;
    private String isSpecial;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }
}
