/*
 * Carries one page of member rows: page and page_count as strings, plus a list of ListBean entries
 * that hold uid, avatar, alias, power, sex and a select flag. Accessors store and return values
 * unchanged.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelMemberListBean implements Serializable {
    private String page_count;
    private String page;
    private List<ListBean> list;

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String uid;
        /**
         * Unlike the String fields, select is a primitive boolean, so it reads false rather than
         * null until set. Its getter follows the isSelect naming used for booleans.
         */
        private boolean select;
        private String avatar;
        private String alias;
        /**
         * power and sex are plain strings, compared as text by any reader, and are null when
         * unset.
         */
        private String power;
        private String sex;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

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

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
