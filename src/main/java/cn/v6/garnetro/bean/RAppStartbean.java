/*
 * Serializable holder of launch data: urlType and url, rid and uid, title, showtm, pic and a list
 * of music entries.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RAppStartbean implements Serializable {
    private String urlType;
    private String url;
    private String rid;
    private String uid;
    private String title;
    private String showtm;
    private String pic;
    /**
     * Null until setMusicList is called; the getter returns the stored reference, so callers
     * should check for null before iterating.
     */
    private List<String> musicList;

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * showtm is kept as raw text; any time parsing is left to the caller.
     */
    public String getShowtm() {
        return showtm;
    }

    public void setShowtm(String showtm) {
        this.showtm = showtm;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<String> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<String> musicList) {
        this.musicList = musicList;
    }
}
