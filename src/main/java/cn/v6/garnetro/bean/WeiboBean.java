/*
 * Serializable record combining Strings with a Spannable text, optional WeiboMusicBean and
 * WeiboVideoBean parts, and a forWardBean that can point to another WeiboBean. It only stores
 * references: nothing here builds the Spannable or checks that the nested parts match type. The
 * deleted flag, false by default, is the only boolean in the record.
 */
package cn.v6.garnetro.bean;

import android.text.Spannable;
import java.io.Serializable;

public class WeiboBean implements Serializable {
    private String alias;
    private String id;
    private String type;
    /**
     * Holds the Spannable reference as given, so span changes made through another reference to
     * the same object show up here too.
     */
    private Spannable text;
    private String uid;
    private String link;
    /**
     * Can nest another WeiboBean, which may nest its own, so traversal must stop at null.
     */
    private WeiboBean forWardBean;
    private WeiboMusicBean musicBean;
    private WeiboVideoBean videoBean;
    private String userpic;
    private String tm;
    private String commnum;
    private String forwardnum;
    private String imgUrl;
    /**
     * Defaults to false; setDeleted changes only this flag and clears no other field.
     */
    private boolean deleted;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Spannable getText() {
        return text;
    }

    public void setText(Spannable text) {
        this.text = text;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public WeiboBean getForWardBean() {
        return forWardBean;
    }

    public void setForWardBean(WeiboBean forWardBean) {
        this.forWardBean = forWardBean;
    }

    /**
     * Null unless setMusicBean is called; getVideoBean behaves the same way for videoBean.
     */
    public WeiboMusicBean getMusicBean() {
        return musicBean;
    }

    public void setMusicBean(WeiboMusicBean musicBean) {
        this.musicBean = musicBean;
    }

    public WeiboVideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(WeiboVideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getCommnum() {
        return commnum;
    }

    public void setCommnum(String commnum) {
        this.commnum = commnum;
    }

    public String getForwardnum() {
        return forwardnum;
    }

    public void setForwardnum(String forwardnum) {
        this.forwardnum = forwardnum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
