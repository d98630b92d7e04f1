/*
 * Fans page result: the bean holds a fan count, the current page, the total page count and a list
 * of ListBean entries, one per fan. Every count is a String, and each class is Serializable with
 * plain accessors only.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RMyFansBean implements Serializable {
    /**
     * Null until setList; the getter returns the stored list itself, not a copy.
     */
    private List<ListBean> list;
    private String fansnum;
    /**
     * page and page_total are text, so checking for a next page means parsing both, e.g. "2" and
     * "5" become 2 < 5.
     */
    private String page;
    private String page_total;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getFansnum() {
        return fansnum;
    }

    public void setFansnum(String fansnum) {
        this.fansnum = fansnum;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_total() {
        return page_total;
    }

    public void setPage_total(String page_total) {
        this.page_total = page_total;
    }

    /**
     * One fan entry; it uses picuser and alias where RMyAttentionBean.InfoBean uses pic and
     * username.
     */
    public static class ListBean implements Serializable {
        private String picuser;
        private String alias;
        /**
         * honorTags stays null unless set.
         */
        private List<String> honorTags;
        /**
         * offline_tm is kept as raw text.
         */
        private String offline_tm;
        private String tag_name;
        private String tag_id;
        /**
         * room_uid and room_rid are stored apart from uid, and nothing here links them.
         */
        private String room_uid;
        private String room_rid;
        private String uid;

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

        public List<String> getHonorTags() {
            return honorTags;
        }

        public void setHonorTags(List<String> honorTags) {
            this.honorTags = honorTags;
        }

        public String getOffline_tm() {
            return offline_tm;
        }

        public void setOffline_tm(String offline_tm) {
            this.offline_tm = offline_tm;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getRoom_uid() {
            return room_uid;
        }

        public void setRoom_uid(String room_uid) {
            this.room_uid = room_uid;
        }

        public String getRoom_rid() {
            return room_rid;
        }

        public void setRoom_rid(String room_rid) {
            this.room_rid = room_rid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
