/*
 * Serializable holder of a content object that wraps a list of ListBean entries, each with uid,
 * avatar, avatar_border, alias and bingo strings. Reading an entry goes through
 * getContent().getList() with a null check at each step, since nothing here fills either level.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class AllGuessWordsOverBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Nested types implement Serializable as well, so serializing the outer bean carries the whole
     * list.
     */
    public static class ContentBean implements Serializable {
        /**
         * Null until set; an empty list and a null list are both possible.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String uid;
            private String avatar;
            private String avatar_border;
            private String alias;
            /**
             * Stored as a string, not a boolean, so callers compare its text.
             */
            private String bingo;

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

            public String getAvatar_border() {
                return avatar_border;
            }

            public void setAvatar_border(String avatar_border) {
                this.avatar_border = avatar_border;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getBingo() {
                return bingo;
            }

            public void setBingo(String bingo) {
                this.bingo = bingo;
            }
        }
    }
}
