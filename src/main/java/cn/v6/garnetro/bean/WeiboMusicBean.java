/*
 * Serializable holder of five Strings, aid, ualias, audname, link and uid, exposed through getters
 * and setters that pass values through unchanged; each is null until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class WeiboMusicBean implements Serializable {
    private String aid;
    /**
     * ualias and uid sit beside the media fields, and nothing here checks that they match any
     * other record.
     */
    private String ualias;
    private String audname;
    private String link;
    private String uid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getUalias() {
        return ualias;
    }

    public void setUalias(String ualias) {
        this.ualias = ualias;
    }

    public String getAudname() {
        return audname;
    }

    public void setAudname(String audname) {
        this.audname = audname;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
