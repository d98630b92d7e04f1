/*
 * Groups a user's profile strings, an int unread count, a recommend flag and a list of
 * SmallVideoBean items behind plain accessors. The getters hand out stored values directly, with
 * no defaults or copies.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;
import java.util.List;

public class SmallVideoAttentionBean implements Serializable {
    private String picuser;
    private String alias;
    private String num;
    /**
     * An int, so it reads 0 when unset, while num beside it is text and reads null.
     */
    private int unreadNum;
    private boolean recommend;
    private String uid;
    private String rid;
    /**
     * getVideoAry returns this list itself: it is null until set, and a caller's edits to it
     * change this bean.
     */
    private List<SmallVideoBean> videoAry;

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public List<SmallVideoBean> getVideoAry() {
        return videoAry;
    }

    public void setVideoAry(List<SmallVideoBean> videoAry) {
        this.videoAry = videoAry;
    }
}
