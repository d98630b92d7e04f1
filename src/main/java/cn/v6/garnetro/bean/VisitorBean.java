/*
 * Serializable container holding a list of ListBean entries together with the String fields all,
 * today, page and page_count. Every accessor stores or returns the reference as given, with no
 * copying, parsing or checks.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class VisitorBean implements Serializable {
    /**
     * getList returns this same list object, and setList keeps the caller's list without copying,
     * so edits on either side are shared; the field is null until set.
     */
    private List<ListBean> list;
    private String all;
    private String today;
    private String page;
    /**
     * The counters stay as text, so a caller doing arithmetic must parse them and cope with null
     * or non-numeric values.
     */
    private String page_count;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    /**
     * Static nested entry type, so it can be created without an enclosing VisitorBean; it must
     * stay Serializable, or serializing a VisitorBean whose list holds entries throws
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private String avatar;
        private String alias;
        private String intro;
        private String tm;
        private String age;
        private String sex;
        private String constellation;
        /**
         * All eight fields are plain Strings, including age and uid, so nothing is validated or
         * normalized on the way in.
         */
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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getTm() {
            return tm;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
