/*
 * Wraps one ContentBean, which holds a page_count string and a list of nested ListBean entries
 * with five string fields each. Reaching an entry takes getContent().getList().get(i), and content
 * or list may be null at either step because nothing initializes them. All counts are strings, so
 * callers parse them before doing arithmetic.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class GroupCarListBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String page_count;
        /**
         * ContentBean.ListBean names the nested class below, which is separate from the same-named
         * ListBean classes in other beans of this package.
         */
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

        /**
         * It is static and Serializable so that a ContentBean holding these entries serializes in
         * full.
         */
        public static class ListBean implements Serializable {
            private String carName;
            private String alias;
            /**
             * bycar_num and num are separate strings, and nothing here relates one to the other.
             */
            private String bycar_num;
            private String num;
            private String did;

            public String getCarName() {
                return carName;
            }

            public void setCarName(String carName) {
                this.carName = carName;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getBycar_num() {
                return bycar_num;
            }

            public void setBycar_num(String bycar_num) {
                this.bycar_num = bycar_num;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }
        }
    }
}
