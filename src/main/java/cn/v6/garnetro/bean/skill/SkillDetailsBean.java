/*
 * Holds one skill's status, audio, icon and duration as strings inside a single content object,
 * with plain accessors and no validation.
 */
package cn.v6.garnetro.bean.skill;

import java.io.Serializable;

public class SkillDetailsBean implements Serializable {
    /**
     * Null until setContent is called, and every getter on the inner bean is reached through it.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String status;
        private String audio;
        private String icon;
        /**
         * Duration is text, so any use as a length of time needs a parse, and a null or
         * non-numeric value is possible.
         */
        private String duration;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
