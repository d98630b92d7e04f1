/*
 * Models a three-level tree of plain values. The outer object holds one ContentBean, which holds
 * two String fields and a list of MasterPairBean entries, and each entry carries its own list of
 * LabelsBean plus a list of plain strings. Every class in the tree implements Serializable, so a
 * whole graph can go through Java serialization as long as the lists it holds can too. Nothing is
 * computed: each getter returns exactly what its setter last stored, and each field stays null, or
 * 0 for the one int, until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class MasterApprenticePairBean implements Serializable {
    /**
     * Starts null, so callers must check it before reaching into getList, or the chained call
     * throws NullPointerException.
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
         * publish_num and publish_total are kept as text, so any numeric use needs parsing, which
         * throws NumberFormatException on null, empty or non-digit values.
         */
        private String publish_num;
        private String publish_total;
        /**
         * The setter stores the caller's list reference without copying, so later changes to that
         * list show through getList, and changes through getList reach the caller's list.
         */
        private List<ContentBean.MasterPairBean> list;

        public String getPublish_num() {
            return publish_num;
        }

        public void setPublish_num(String publish_num) {
            this.publish_num = publish_num;
        }

        public String getPublish_total() {
            return publish_total;
        }

        public void setPublish_total(String publish_total) {
            this.publish_total = publish_total;
        }

        public List<ContentBean.MasterPairBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.MasterPairBean> list) {
            this.list = list;
        }

        public static class MasterPairBean implements Serializable {
            private String avatar;
            private String card_type;
            /**
             * The only primitive in the tree, so it reads 0 rather than null when never set, and
             * that default can't be told apart from an explicit 0.
             */
            private int pos;
            private String alias;
            private String condition_msg;
            /**
             * Holds LabelsBean objects, while condition_list below holds plain strings; both start
             * null, not empty.
             */
            private List<ContentBean.MasterPairBean.LabelsBean> labels;
            private String user_mood;
            private String audio;
            private String audio_duation;
            private List<String> condition_list;
            private String uid;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCard_type() {
                return card_type;
            }

            public void setCard_type(String card_type) {
                this.card_type = card_type;
            }

            public int getPos() {
                return pos;
            }

            public void setPos(int pos) {
                this.pos = pos;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getCondition_msg() {
                return condition_msg;
            }

            public void setCondition_msg(String condition_msg) {
                this.condition_msg = condition_msg;
            }

            public List<ContentBean.MasterPairBean.LabelsBean> getLabels() {
                return labels;
            }

            public void setLabels(List<ContentBean.MasterPairBean.LabelsBean> labels) {
                this.labels = labels;
            }

            public String getUser_mood() {
                return user_mood;
            }

            public void setUser_mood(String user_mood) {
                this.user_mood = user_mood;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getAudio_duation() {
                return audio_duation;
            }

            public void setAudio_duation(String audio_duation) {
                this.audio_duation = audio_duation;
            }

            public List<String> getCondition_list() {
                return condition_list;
            }

            public void setCondition_list(List<String> condition_list) {
                this.condition_list = condition_list;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * Leaf of the tree: three String fields and no nested types, so it ends the
             * serialization graph under each entry.
             */
            public static class LabelsBean implements Serializable {
                private String type;
                private String name;
                private String sex;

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

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }
            }
        }
    }
}
