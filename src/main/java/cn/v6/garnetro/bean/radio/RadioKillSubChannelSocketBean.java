/*
 * Wraps one content object with two strings, msg and to, stored and returned unchanged.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;

public class RadioKillSubChannelSocketBean implements Serializable {
    /**
     * Null until setContent runs, so getContent().getTo() needs a null check first.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String msg;
        /**
         * to is plain text, and any matching against it is left to the reader.
         */
        private String to;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }
    }
}
