/*
 * Serializable paged list result: an outer bean with page and page_total strings and a list of
 * ListBean rows, each row holding eight strings. Page values are never parsed or compared here, so
 * any comparison of page with page_total has to parse both first.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class TeamHallBean implements Serializable {
    /**
     * Comparing as strings gives the wrong order: "10".compareTo("2") is negative, so "10" sorts
     * before "2"; parse with Integer.parseInt for numeric comparison.
     */
    private String page_total;
    /**
     * Live reference that may be null rather than empty when unset; row order is whatever the
     * setter received.
     */
    private List<ListBean> list;
    private String page;

    public String getPage_total() {
        return page_total;
    }

    public void setPage_total(String page_total) {
        this.page_total = page_total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Every field is a string, including member, count and rank, so sorting rows by rank as text
     * would put "10" before "9".
     */
    public static class ListBean implements Serializable {
        private String title;
        private String alias;
        private String member;
        private String verify_master_num;
        private String count;
        private String cover;
        private String rank;
        private String crid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public String getVerify_master_num() {
            return verify_master_num;
        }

        public void setVerify_master_num(String verify_master_num) {
            this.verify_master_num = verify_master_num;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getCrid() {
            return crid;
        }

        public void setCrid(String crid) {
            this.crid = crid;
        }
    }
}
