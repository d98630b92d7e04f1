/*
 * Wraps a member list: content holds page_count as text and a list of ListBean entries. Each entry
 * has uid, avatar, alias, sex, totalNum and online strings plus a local select flag. Only select
 * is a boolean, and it is tied to no other field, so it can be toggled without touching the rest.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;
import java.util.List;

public class RadioChannelMemberListBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * page_count is a String, so turning it into a number means parsing: Integer.parseInt("3")
         * gives 3, but parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String page_count;
        private List<ContentBean.ListBean> list;

        public String getPage_count() {
            return page_count;
        }

        public void setPage_count(String page_count) {
            this.page_count = page_count;
        }

        public List<ContentBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * Defaults to false for each new entry. setSelect changes only this entry, so keeping
             * a single selection across the list is up to the caller.
             */
            private boolean select;
            private String uid;
            private String avatar;
            private String alias;
            private String sex;
            private String totalNum;
            /**
             * online is text, not a boolean; compare it with equals on a literal so that a null
             * value gives false.
             */
            private String online;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }
        }
    }
}
