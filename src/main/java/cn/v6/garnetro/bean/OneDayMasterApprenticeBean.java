/*
 * Models one result as an outer holder of a ContentBean that groups two nested records, a VsBean
 * with four String fields and a MeBean with only an avatar, alongside six String fields. The
 * nested types are static and Serializable, so each can be created and serialized on its own. No
 * method computes anything; each getter returns what its setter stored, null by default.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class OneDayMasterApprenticeBean implements Serializable {
    /**
     * Null until set; a chained read such as getContent().getVs().getAlias() throws
     * NullPointerException if either link is missing.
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
         * The two records are asymmetric: vs carries avatar, uid, alias and user_mood, while me
         * carries avatar only, so code that mirrors one side onto the other finds no uid or alias
         * on me.
         */
        private ContentBean.VsBean vs;
        private ContentBean.MeBean me;
        private String vs_constellation;
        private String my_constellation;
        /**
         * similarity is a String, so any numeric use needs parsing, which fails on null or
         * non-numeric text.
         */
        private String similarity;
        private String love_label;
        /**
         * meet_num and follow_num are also text, not ints, so they default to null rather than 0.
         */
        private String meet_num;
        private String follow_num;

        public ContentBean.VsBean getVs() {
            return vs;
        }

        public void setVs(ContentBean.VsBean vs) {
            this.vs = vs;
        }

        public ContentBean.MeBean getMe() {
            return me;
        }

        public void setMe(ContentBean.MeBean me) {
            this.me = me;
        }

        public String getVs_constellation() {
            return vs_constellation;
        }

        public void setVs_constellation(String vs_constellation) {
            this.vs_constellation = vs_constellation;
        }

        public String getMy_constellation() {
            return my_constellation;
        }

        public void setMy_constellation(String my_constellation) {
            this.my_constellation = my_constellation;
        }

        public String getSimilarity() {
            return similarity;
        }

        public void setSimilarity(String similarity) {
            this.similarity = similarity;
        }

        public String getLove_label() {
            return love_label;
        }

        public void setLove_label(String love_label) {
            this.love_label = love_label;
        }

        public String getMeet_num() {
            return meet_num;
        }

        public void setMeet_num(String meet_num) {
            this.meet_num = meet_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public static class VsBean implements Serializable {
            private String avatar;
            private String uid;
            private String alias;
            private String user_mood;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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

            public String getUser_mood() {
                return user_mood;
            }

            public void setUser_mood(String user_mood) {
                this.user_mood = user_mood;
            }
        }

        /**
         * Holds only avatar; any extra field for the me side has to be added here, since it shares
         * nothing with VsBean.
         */
        public static class MeBean implements Serializable {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
