/*
 * Serializable record of twenty-three fields: mostly Strings, plus the nested beans WeiBoPicBean,
 * WeiBoMp3Bean and WeiBoForwardPicBean. It only stores and returns values; nothing here derives
 * one field from another or checks any of them.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class WeiBoDetailsBean implements Serializable {
    private String gift;
    private String msg;
    /**
     * The nested beans start null, so a reader must check pic, mp3 and forwardPic before
     * dereferencing them.
     */
    private WeiBoPicBean pic;
    private WeiBoMp3Bean mp3;
    private String uid;
    private String ualias;
    private String url;
    private String pid;
    /**
     * url, pid and link repeat field names found in WeiBoPicBean, and link, audname and aid those
     * in WeiBoMp3Bean; setting one side does not update the other.
     */
    private String link;
    private String audname;
    private String aid;
    private String vid;
    private String title;
    private String tuid;
    private String talias;
    /**
     * Held as text, so numeric use needs parsing and a null check.
     */
    private String num;
    private String fuid;
    private String falias;
    private String fname;
    private String game;
    private String mid;
    private String rootid;
    /**
     * Serializing this record also serializes each non-null nested bean, so all three nested types
     * must stay Serializable.
     */
    private WeiBoForwardPicBean forwardPic;

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference, so changes made through it alter the WeiBoPicBean held by this
     * record.
     */
    public WeiBoPicBean getPic() {
        return pic;
    }

    public void setPic(WeiBoPicBean pic) {
        this.pic = pic;
    }

    public WeiBoMp3Bean getMp3() {
        return mp3;
    }

    public void setMp3(WeiBoMp3Bean mp3) {
        this.mp3 = mp3;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUalias() {
        return ualias;
    }

    public void setUalias(String ualias) {
        this.ualias = ualias;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAudname() {
        return audname;
    }

    public void setAudname(String audname) {
        this.audname = audname;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public String getTalias() {
        return talias;
    }

    public void setTalias(String talias) {
        this.talias = talias;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getFalias() {
        return falias;
    }

    public void setFalias(String falias) {
        this.falias = falias;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getRootid() {
        return rootid;
    }

    public void setRootid(String rootid) {
        this.rootid = rootid;
    }

    public WeiBoForwardPicBean getForwardPic() {
        return forwardPic;
    }

    public void setForwardPic(WeiBoForwardPicBean forwardPic) {
        this.forwardPic = forwardPic;
    }
}
