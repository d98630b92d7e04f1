/*
 * Describes one short video item with string ids, picture and play URLs, titles, counts and two
 * flags, playing and recommend, each behind a plain getter and setter. Apart from playing, which a
 * caller can flip on the same instance, the values are stored and returned exactly as set, with no
 * parsing or checks.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class SmallVideoBean implements Serializable {
    private String vid;
    private String picurl;
    /**
     * Changed only through setPlaying; nothing here clears it, so a reused item keeps the last
     * value set.
     */
    private boolean playing;
    private String bigpicurl;
    private String alias;
    private String title;
    private String picuser;
    /**
     * vnum is text while znum is an int, so the first reads null and the second 0 when never set,
     * and each needs its own handling.
     */
    private String vnum;
    private int znum;
    private String uid;
    private String playurl;
    private String recid;
    /**
     * Held as text; arithmetic on it needs parsing and a plan for null.
     */
    private String sec;
    /**
     * Separate from the recommend flag in SmallVideoAttentionBean; nothing keeps the two in step.
     */
    private boolean recommend;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getBigpicurl() {
        return bigpicurl;
    }

    public void setBigpicurl(String bigpicurl) {
        this.bigpicurl = bigpicurl;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public String getVnum() {
        return vnum;
    }

    public void setVnum(String vnum) {
        this.vnum = vnum;
    }

    public int getZnum() {
        return znum;
    }

    public void setZnum(int znum) {
        this.znum = znum;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
}
