/*
 * Holds two time strings, minTime and bigTime, under one content object; nothing here checks their
 * order or that either parses as a number.
 */
package cn.v6.garnetro.bean.skill;

import java.io.Serializable;

public class SkillAgreementBean implements Serializable {
    /**
     * Null until setContent is called.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String minTime;
        private String bigTime;

        public String getMinTime() {
            return minTime;
        }

        public void setMinTime(String minTime) {
            this.minTime = minTime;
        }

        public String getBigTime() {
            return bigTime;
        }

        public void setBigTime(String bigTime) {
            this.bigTime = bigTime;
        }
    }
}
