/*
 * Holds a page of voice entries. The outer object wraps a ContentBean with page_total and a list
 * of ListBean records. Each record carries a voice_url, timing and author strings, an id, and an
 * optional ReplyBean holding its own voice_url. Data flows only through setters and getters, with
 * no parsing, so duration, tm and lastTime stay as text and any level may be null.
 */
package cn.v6.garnetro.bean.sing;

import java.io.Serializable;
import java.util.List;

public class MySingBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String page_total;
        /**
         * The getter returns the stored list itself, so adding or removing through it changes the
         * bean. Serialization needs the list type and its elements to be serializable.
         */
        private List<ContentBean.ListBean> list;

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
            private String voice_url;
            /**
             * Null until set, so read getReply().getVoice_url() only after checking getReply() for
             * null.
             */
            private ContentBean.ListBean.ReplyBean reply;
            private String uid;
            private String voice_type;
            private String alias;
            private String tm;
            /**
             * duration is a string. A caller formatting it must parse it and handle null or
             * non-numeric text itself.
             */
            private String duration;
            private String avatar;
            /**
             * lastTime is a separate field from tm and duration. No accessor here computes it from
             * them, so it holds only what a setter gave it.
             */
            private String lastTime;
            private String id;

            public String getVoice_url() {
                return voice_url;
            }

            public void setVoice_url(String voice_url) {
                this.voice_url = voice_url;
            }

            public ContentBean.ListBean.ReplyBean getReply() {
                return reply;
            }

            public void setReply(ContentBean.ListBean.ReplyBean reply) {
                this.reply = reply;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getVoice_type() {
                return voice_type;
            }

            public void setVoice_type(String voice_type) {
                this.voice_type = voice_type;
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

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getLastTime() {
                return lastTime;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Static nested and Serializable so a reply is written out with its parent record.
             */
            public static class ReplyBean implements Serializable {
                private String voice_url;

                public String getVoice_url() {
                    return voice_url;
                }

                public void setVoice_url(String voice_url) {
                    this.voice_url = voice_url;
                }
            }
        }
    }
}
