/*
 * Holds nine string fields that describe one game entry: picture, name, type, url, uid, title,
 * rank, desc and rid. No field is derived from another and none is validated. For example, url and
 * rid are stored as given and may both be null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RoomMoreGameBean implements Serializable {
    private String picurl;
    private String name;
    /**
     * type is free text; nothing here limits it to a fixed set.
     */
    private String type;
    private String url;
    private String uid;
    private String title;
    /**
     * rank is a string, so sorting it as text puts 10 before 9; parse it to get numeric order.
     */
    private String rank;
    private String desc;
    private String rid;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
