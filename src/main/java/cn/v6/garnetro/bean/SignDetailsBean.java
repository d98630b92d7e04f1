/*
 * Serializable two-level result: the outer bean wraps a single ContentBean, which carries four
 * strings and a list of ListBean rows, each row holding six strings. Data moves only through plain
 * setters and getters, so readers must walk getContent() and then getList(), checking each step
 * for null. Every scalar value, including total and page_total, is kept as text and never parsed
 * here.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class SignDetailsBean implements Serializable {
    /**
     * The only field, null until setContent is called, so getContent().getList() on a fresh bean
     * throws NullPointerException.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String total;
        private String today;
        private String url;
        /**
         * Kept as a string, so any numeric use needs parsing first: Integer.parseInt("3") gives 3,
         * while null or "abc" throws NumberFormatException.
         */
        private String page_total;
        /**
         * Stored and returned by reference, so adding to the list from getList changes this bean;
         * the list may be null rather than empty.
         */
        private List<ContentBean.ListBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public List<ContentBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.ListBean> list) {
            this.list = list;
        }

        /**
         * Each row's six fields are independent strings; uid and tm are stored as given, with no
         * uniqueness or ordering enforced across rows.
         */
        public static class ListBean implements Serializable {
            private String avatar;
            private String alias;
            private String uid;
            private String wealth_total;
            private String sign_time;
            private String tm;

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

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getWealth_total() {
                return wealth_total;
            }

            public void setWealth_total(String wealth_total) {
                this.wealth_total = wealth_total;
            }

            public String getSign_time() {
                return sign_time;
            }

            public void setSign_time(String sign_time) {
                this.sign_time = sign_time;
            }

            public String getTm() {
                return tm;
            }

            public void setTm(String tm) {
                this.tm = tm;
            }
        }
    }
}
