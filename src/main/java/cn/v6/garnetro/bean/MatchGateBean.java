/*
 * Carries one page of results: two String page fields and a list of MatchGateInfo entries, each a
 * flat set of String fields plus a list of UserLabelBean from the library package. The page values
 * are text, so callers can compare or do arithmetic on them only after parsing. Every field starts
 * null and each setter stores the given value or list reference as is.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.UserLabelBean;
import java.io.Serializable;
import java.util.List;

public class MatchGateBean implements Serializable {
    /**
     * Both page_total and page are Strings; Integer.parseInt throws NumberFormatException on null
     * or empty text, so callers should check them before comparing pages.
     */
    private String page_total;
    private String page;
    private List<MatchGateInfo> list;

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

    public List<MatchGateInfo> getList() {
        return list;
    }

    public void setList(List<MatchGateInfo> list) {
        this.list = list;
    }

    public static class MatchGateInfo implements Serializable {
        private String avatar;
        private String alias;
        private String level_icon;
        /**
         * Elements are UserLabelBean from another package; for an entry to serialize, each element
         * in this list must be serializable as well.
         */
        private List<UserLabelBean> label;
        private String sex;
        /**
         * is_master is a String, not a boolean, so any test on it must compare text values and
         * handle null.
         */
        private String is_master;
        private String intro;
        private String num;
        private String rel_sort;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public void setLevel_icon(String level_icon) {
            this.level_icon = level_icon;
        }

        public List<UserLabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<UserLabelBean> label) {
            this.label = label;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIs_master() {
            return is_master;
        }

        public void setIs_master(String is_master) {
            this.is_master = is_master;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRel_sort() {
            return rel_sort;
        }

        public void setRel_sort(String rel_sort) {
            this.rel_sort = rel_sort;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
