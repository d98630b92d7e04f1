/*
 * Holds a list of players, each with one skill, as plain data. The outer object wraps a
 * ContentBean with a list of ListBean players and a lastid string. Each player carries profile
 * strings plus one nested SkillBean. Nothing is computed: getters return stored references and
 * setters replace them, so lists are shared rather than copied. Every nested class is
 * Serializable, so the tree serializes as one graph.
 */
package cn.v6.garnetro.bean.skill;

import java.io.Serializable;
import java.util.List;

public class FindPlayerBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * May be null or empty; the getter returns this exact list, so removing entries through it
         * also changes this bean.
         */
        private List<ContentBean.ListBean> list;
        /**
         * Stored as text next to the list rather than inside any entry; it is null until set.
         */
        private String lastid;

        public List<ContentBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.ListBean> list) {
            this.list = list;
        }

        public String getLastid() {
            return lastid;
        }

        public void setLastid(String lastid) {
            this.lastid = lastid;
        }

        public static class ListBean implements Serializable {
            /**
             * Each player holds at most one skill object here, and it is null when not set.
             */
            private ContentBean.ListBean.SkillBean skill;
            private String uid;
            private String alias;
            private String avatar;
            /**
             * A count kept as a String, so sorting players by it needs a numeric parse; plain
             * string order puts "12" before "9".
             */
            private String order_num;

            public ContentBean.ListBean.SkillBean getSkill() {
                return skill;
            }

            public void setSkill(ContentBean.ListBean.SkillBean skill) {
                this.skill = skill;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public static class SkillBean implements Serializable {
                /**
                 * All skill fields are strings: price and unit are separate values, and duration
                 * and lastTime are text, so formatting or time arithmetic must parse them first.
                 */
                private String audio;
                private String price;
                private String unit;
                private String duration;
                private String lastTime;
                private String name;

                public String getAudio() {
                    return audio;
                }

                public void setAudio(String audio) {
                    this.audio = audio;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public String getLastTime() {
                    return lastTime;
                }

                public void setLastTime(String lastTime) {
                    this.lastTime = lastTime;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
