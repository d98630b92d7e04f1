/*
 * Wraps its data in a single content object that holds a list of GameListBean entries and a list
 * of strings named times. Each GameListBean holds a name, an id and its own list of level strings.
 * Reading a level list therefore goes through three steps that can each return null: getContent,
 * getGame_list and then each entry's getLevel.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelApplyConditionBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Inside ContentBean, ContentBean.GameListBean and plain GameListBean name the same nested
         * class.
         */
        private List<ContentBean.GameListBean> game_list;
        private List<String> times;

        public List<ContentBean.GameListBean> getGame_list() {
            return game_list;
        }

        public void setGame_list(List<ContentBean.GameListBean> game_list) {
            this.game_list = game_list;
        }

        public List<String> getTimes() {
            return times;
        }

        public void setTimes(List<String> times) {
            this.times = times;
        }

        public static class GameListBean implements Serializable {
            private String name;
            private String id;
            /**
             * Each game has its own level list, independent of the other entries, and it is null
             * until set.
             */
            private List<String> level;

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

            public List<String> getLevel() {
                return level;
            }

            public void setLevel(List<String> level) {
                this.level = level;
            }
        }
    }
}
