/*
 * Serializable holder of three Strings, aid, audname and link, whose accessors store and return
 * them unchanged; each is null until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class WeiBoMp3Bean implements Serializable {
    private String aid;
    private String audname;
    private String link;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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
}
