/*
 * Models a list of voice room entries in three nested levels: the outer bean, a content bean that
 * holds lastid and the list, and a list entry with an optional tag. Every field is a string or a
 * nested bean, and none is validated. Every getter returns the stored reference, so a caller
 * walking content, then list, then tag must check each level for null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendVoiceListBean implements Serializable {
    /**
     * This is a single content object, not a list, and it stays null until set.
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
         * Stored as a string beside the list; nothing here derives it from the list's elements, it
         * is only kept and returned.
         */
        private String lastid;
        /**
         * The qualified name ContentBean.ListBean refers to the same nested type as ListBean
         * below.
         */
        private List<ContentBean.ListBean> list;

        public String getLastid() {
            return lastid;
        }

        public void setLastid(String lastid) {
            this.lastid = lastid;
        }

        public List<ContentBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list. Field names keep their underscore spelling, such as channel_name
         * and game_id, and the accessors mirror that spelling, so renaming a field also changes
         * its getter and setter names.
         */
        public static class ListBean implements Serializable {
            private String avatar;
            private String title;
            private String channel_name;
            private String is_team;
            /**
             * The tag is an object rather than a string, so reading its icon means checking tag
             * for null first.
             */
            private ContentBean.ListBean.TagBean tag;
            private String game;
            /**
             * No field in this entry is numeric, so any count or level arithmetic must first parse
             * the string and handle null.
             */
            private String count;
            private String area;
            private String level;
            private String game_id;
            private String tm;
            private String uid;
            private String rid;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public void setChannel_name(String channel_name) {
                this.channel_name = channel_name;
            }

            public String getIs_team() {
                return is_team;
            }

            public void setIs_team(String is_team) {
                this.is_team = is_team;
            }

            public ContentBean.ListBean.TagBean getTag() {
                return tag;
            }

            public void setTag(ContentBean.ListBean.TagBean tag) {
                this.tag = tag;
            }

            public String getGame() {
                return game;
            }

            public void setGame(String game) {
                this.game = game;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getGame_id() {
                return game_id;
            }

            public void setGame_id(String game_id) {
                this.game_id = game_id;
            }

            public String getTm() {
                return tm;
            }

            public void setTm(String tm) {
                this.tm = tm;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            /**
             * Nested three levels deep; it must stay Serializable for a ListBean that holds a tag
             * to serialize.
             */
            public static class TagBean implements Serializable {
                private String icon;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }
        }
    }
}
