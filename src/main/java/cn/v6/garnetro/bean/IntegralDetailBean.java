/*
 * Holds one page of a list: seven string fields, including page, page_total, ranking and total,
 * sit beside a list of nested ListBean entries. Each ListBean has seven strings and its own list
 * of LabelBean name and type pairs, so an entry can carry any number of labels, none at all, or a
 * null list. Every number arrives as text, and nothing here parses, sums or checks it against the
 * list.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class IntegralDetailBean implements Serializable {
    /**
     * This list is stored by reference, and nothing keeps its size in line with total or any other
     * count.
     */
    private List<ListBean> list;
    private String page_total;
    private String page;
    /**
     * ranking is text, so sorting by it as strings puts "12" before "2", because
     * "12".compareTo("2") is negative; parse it first to get numeric order.
     */
    private String ranking;
    /**
     * total, sign_num and sign_day_num are strings, so adding them needs parsing first: "3" + "4"
     * gives "34", while 3 + 4 gives 7.
     */
    private String total;
    private String sign_num;
    private String sign_day_num;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getPage_total() {
        return page_total;
    }

    public void setPage_total(String page_total) {
        this.page_total = page_total;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSign_num() {
        return sign_num;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    public String getSign_day_num() {
        return sign_day_num;
    }

    public void setSign_day_num(String sign_day_num) {
        this.sign_day_num = sign_day_num;
    }

    public static class ListBean implements Serializable {
        private String picuser;
        private String alias;
        private String sign;
        /**
         * isOnline is a string rather than a boolean, so any check on it compares text.
         */
        private String isOnline;
        /**
         * Reaching one label name takes getList().get(i).getLabel().get(j).getName(), and null is
         * possible at both list steps.
         */
        private List<ListBean.LabelBean> label;
        private String sex;
        /**
         * active_number is text, so parse it before any numeric use.
         */
        private String active_number;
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

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(String isOnline) {
            this.isOnline = isOnline;
        }

        public List<ListBean.LabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<ListBean.LabelBean> label) {
            this.label = label;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getActive_number() {
            return active_number;
        }

        public void setActive_number(String active_number) {
            this.active_number = active_number;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * It is static and Serializable, which a ListBean holding labels needs in order to
         * serialize. It is a separate class from HomeRecommendIndexBean.LabelBean despite the
         * shared simple name.
         */
        public static class LabelBean implements Serializable {
            private String name;
            private String type;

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
        }
    }
}
