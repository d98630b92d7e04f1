/*
 * Holds one page of a user list. The outer object wraps a ContentBean carrying the ListBean
 * entries together with total_num, page and page_count, all as strings. Each ListBean has avatar,
 * priv, sex, alias and uid strings. No accessor validates or converts, so paging arithmetic is
 * left to callers.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;
import java.util.List;

public class RadioUserInfoListBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Null until set. The getter hands back the stored list itself, so appending to it from
         * outside changes this page's contents.
         */
        private List<ContentBean.ListBean> list;
        /**
         * total_num, page and page_count are strings. A caller comparing page to page_count must
         * parse both, since comparing as strings would order "10" before "9".
         */
        private String total_num;
        private String page;
        private String page_count;

        public List<ContentBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.ListBean> list) {
            this.list = list;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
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
         * Static nested and Serializable so a whole ContentBean, list included, can be serialized.
         */
        public static class ListBean implements Serializable {
            private String avatar;
            private String priv;
            private String sex;
            private String alias;
            private String uid;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getPriv() {
                return priv;
            }

            public void setPriv(String priv) {
                this.priv = priv;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
