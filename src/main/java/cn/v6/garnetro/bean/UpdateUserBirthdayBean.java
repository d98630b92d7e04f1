/*
 * Serializable three-level holder: the outer bean wraps one ContentBean, which wraps a list of
 * Bean entries, each carrying type, name and id strings.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateUserBirthdayBean implements Serializable {
    /**
     * Null until setContent runs, so reading getContent().getList() on a fresh bean throws
     * NullPointerException.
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
         * Stored and returned by reference, and may be null rather than empty.
         */
        private List<ContentBean.Bean> list;

        public List<ContentBean.Bean> getList() {
            return list;
        }

        public void setList(List<ContentBean.Bean> list) {
            this.list = list;
        }

        /**
         * Entries are not checked for duplicate id values, and all three fields accept null.
         */
        public static class Bean implements Serializable {
            private String type;
            private String name;
            private String id;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
