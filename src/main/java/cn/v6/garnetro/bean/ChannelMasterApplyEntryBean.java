/*
 * Wraps one content object that holds page-level strings plus a list of ListBean rows, each with
 * status, cover, alias, tm and id. Values are stored and returned as given, so a caller reaches a
 * row only after checking that content and list are not null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * getContent returns the nested ContentBean itself, so setters called on it change this wrapper's
 * data.
 */
public class ChannelMasterApplyEntryBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String share_url;
        private String intro_url;
        private String privilege_pic;
        private String bg_pic;
        /**
         * page_total is text, so deciding whether another page exists means parsing it, with null
         * or non-numeric input left to the caller.
         */
        private String page_total;
        /**
         * ContentBean.ListBean is the nested class below. It is unrelated to the same-named
         * ListBean classes in ChannelMemberListBean and CardApprenticeBean.RecommendInfo.
         */
        private List<ContentBean.ListBean> list;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getIntro_url() {
            return intro_url;
        }

        public void setIntro_url(String intro_url) {
            this.intro_url = intro_url;
        }

        public String getPrivilege_pic() {
            return privilege_pic;
        }

        public void setPrivilege_pic(String privilege_pic) {
            this.privilege_pic = privilege_pic;
        }

        public String getBg_pic() {
            return bg_pic;
        }

        public void setBg_pic(String bg_pic) {
            this.bg_pic = bg_pic;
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

        public static class ListBean implements Serializable {
            private String status;
            private String cover;
            private String alias;
            /**
             * tm, status and id are all strings, so any time or numeric handling needs parsing by
             * whoever reads them.
             */
            private String tm;
            private String id;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getTm() {
                return tm;
            }

            public void setTm(String tm) {
                this.tm = tm;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
