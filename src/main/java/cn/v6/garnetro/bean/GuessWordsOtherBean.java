/*
 * Wraps one ContentBean of two strings, tips and prev_answer, each read and written through plain
 * accessors that do no checks.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GuessWordsOtherBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String tips;
        /**
         * Both strings are stored as given, and either may be null when absent.
         */
        private String prev_answer;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getPrev_answer() {
            return prev_answer;
        }

        public void setPrev_answer(String prev_answer) {
            this.prev_answer = prev_answer;
        }
    }
}
