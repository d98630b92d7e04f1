/*
 * Holds a paged list. The outer object wraps a ContentBean with a list of ListBean entries and a
 * page_count string, and each ListBean carries title, count, fcid, crid and visitpass strings.
 * Every accessor just stores or returns a field, so entries may hold nulls.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;
import java.util.List;

public class SonChannelLsitBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Returned by reference, not copied, so a caller that filters it in place changes this
         * bean too.
         */
        private List<ContentBean.ListBean> list;
        /**
         * Kept as a string. Compare it to a page number only after parsing, since
         * "12".compareTo("3") is negative.
         */
        private String page_count;

        public List<ContentBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.ListBean> list) {
            this.list = list;
        }

        public String getPage_count() {
            return page_count;
        }

        public void setPage_count(String page_count) {
            this.page_count = page_count;
        }

        /**
         * Static so it holds no reference to a ContentBean, and Serializable so the list can be
         * written out with its parent.
         */
        public static class ListBean implements Serializable {
            private String title;
            private String count;
            private String fcid;
            private String crid;
            private String visitpass;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getFcid() {
                return fcid;
            }

            public void setFcid(String fcid) {
                this.fcid = fcid;
            }

            public String getCrid() {
                return crid;
            }

            public void setCrid(String crid) {
                this.crid = crid;
            }

            public String getVisitpass() {
                return visitpass;
            }

            public void setVisitpass(String visitpass) {
                this.visitpass = visitpass;
            }
        }
    }
}
