/*
 * Serializable data holder for a video play page. It has sixteen fields, each read and written by
 * a plain getter and setter, with no checks or defaults beyond Java's own.
 */
package cn.v6.smallvideo.bean;

import java.io.Serializable;

public class PlayVideoPageBean implements Serializable {
    /**
     * The same field name vid also appears in VideoUrl, MessagelistBean and VideoUploadResultBean.
     */
    private String vid;
    private String uid;
    /**
     * plnum is a boxed Integer, so it stays null until set, and unboxing it into an int then
     * throws a NullPointerException.
     */
    private Integer plnum;
    /**
     * iszan, islive, isanchor and isfollow are Strings rather than booleans, so callers compare
     * their text.
     */
    private String iszan;
    private String sharepic;
    private String islive;
    private String picuser;
    private String alias;
    private String isanchor;
    private String rank;
    private String isfollow;
    private String title;
    /**
     * Unlike plnum, znum is a primitive int and reads as 0 when never set, so zero and missing
     * cannot be told apart.
     */
    private int znum;
    private String rid;
    private String picurl;
    /**
     * vnum is kept as a String, so it must be parsed before any arithmetic.
     */
    private String vnum;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getPlnum() {
        return plnum;
    }

    public void setPlnum(Integer plnum) {
        this.plnum = plnum;
    }

    public String getIszan() {
        return iszan;
    }

    public void setIszan(String iszan) {
        this.iszan = iszan;
    }

    public String getSharepic() {
        return sharepic;
    }

    public void setSharepic(String sharepic) {
        this.sharepic = sharepic;
    }

    public String getIslive() {
        return islive;
    }

    public void setIslive(String islive) {
        this.islive = islive;
    }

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

    public String getIsanchor() {
        return isanchor;
    }

    public void setIsanchor(String isanchor) {
        this.isanchor = isanchor;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getZnum() {
        return znum;
    }

    public void setZnum(int znum) {
        this.znum = znum;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getVnum() {
        return vnum;
    }

    public void setVnum(String vnum) {
        this.vnum = vnum;
    }
}
