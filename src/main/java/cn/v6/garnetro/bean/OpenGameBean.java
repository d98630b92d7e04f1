/*
 * Holds a three-level tree: an outer ContentBean with page, page_count and a list of ListBean
 * entries, each entry with six Strings and a list of TagsBean, each tag a name and type pair. All
 * levels are static nested Serializable classes whose methods only store and return values; lists
 * are kept by reference and every field starts null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class OpenGameBean implements Serializable {
    /**
     * Null until set; the page values and the list both sit under it, so callers check it before
     * reading either.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * page and page_count are Strings; comparing them as text puts "10" before "9", so parse
         * both before comparing them.
         */
        private String page;
        private String page_count;
        private List<ContentBean.ListBean> list;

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

        public List<ContentBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String avatar;
            /**
             * master is a String, not a boolean, so any test on it compares text.
             */
            private String master;
            private String title;
            private String sex;
            /**
             * Each entry owns its own tag list; an entry with no tags may hold null instead of an
             * empty list, since nothing here fills in a default.
             */
            private List<ContentBean.ListBean.TagsBean> tags;
            private String rid;
            private String uid;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getMaster() {
                return master;
            }

            public void setMaster(String master) {
                this.master = master;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public List<ContentBean.ListBean.TagsBean> getTags() {
                return tags;
            }

            public void setTags(List<ContentBean.ListBean.TagsBean> tags) {
                this.tags = tags;
            }

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * Two Strings only; type is kept as text, and nothing checks it against a set of
             * values.
             */
            public static class TagsBean implements Serializable {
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
}
