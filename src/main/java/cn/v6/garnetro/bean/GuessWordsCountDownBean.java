/*
 * Wraps one ContentBean of three strings, type, num and next_seat, so each value is reached
 * through getContent(), which may be null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GuessWordsCountDownBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String type;
        /**
         * num arrives as text. A caller using it as a number must parse it, and a non-numeric
         * value fails at that parse, not here.
         */
        private String num;
        private String next_seat;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNext_seat() {
            return next_seat;
        }

        public void setNext_seat(String next_seat) {
            this.next_seat = next_seat;
        }
    }
}
