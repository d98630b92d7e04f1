/*
 * Serializable holder of a content object with two parts: a list of OptionsBean games and one
 * LastTeamBean. Each option carries its own id, name, icon and select flag, plus two lists, area
 * and level, that both hold AreaBean items of id, name and a select flag. LastTeamBean records
 * area_id, level_id, game_id and title as plain strings, and nothing here links those ids to the
 * option or AreaBean objects.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class CarTeamGameBean implements Serializable {
    private ContentBeanX content;

    public ContentBeanX getContent() {
        return content;
    }

    public void setContent(ContentBeanX content) {
        this.content = content;
    }

    /**
     * Nested Serializable types, so serializing the outer bean carries options and lastTeam along.
     */
    public static class ContentBeanX implements Serializable {
        /**
         * May be null or empty; each OptionsBean in it has its own area and level lists, which may
         * also be null.
         */
        private List<OptionsBean> options;
        /**
         * Null until set, so callers of getLastTeam need a null check.
         */
        private LastTeamBean lastTeam;

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public LastTeamBean getLastTeam() {
            return lastTeam;
        }

        public void setLastTeam(LastTeamBean lastTeam) {
            this.lastTeam = lastTeam;
        }

        public static class OptionsBean implements Serializable {
            /**
             * area and level share the AreaBean type, so one item class describes both kinds of
             * choice.
             */
            private List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> area;
            private String id;
            private List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> level;
            /**
             * Primitive flag, false until setSelect; setting one option does not clear the others,
             * so keeping a single choice is up to callers.
             */
            private boolean select;
            private String name;
            private String icon;

            public List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> getArea() {
                return area;
            }

            public void setArea(List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> area) {
                this.area = area;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> getLevel() {
                return level;
            }

            public void setLevel(List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> level) {
                this.level = level;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            /**
             * Used for both the area and the level lists; its select flag likewise starts false
             * and is set one item at a time.
             */
            public static class AreaBean implements Serializable {
                private String id;
                private String name;
                private boolean select;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }

        /**
         * Every field is a string and may be null, including the three ids.
         */
        public static class LastTeamBean implements Serializable {
            private String area_id;
            private String level_id;
            private String game_id;
            private String title;

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getLevel_id() {
                return level_id;
            }

            public void setLevel_id(String level_id) {
                this.level_id = level_id;
            }

            public String getGame_id() {
                return game_id;
            }

            public void setGame_id(String game_id) {
                this.game_id = game_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
