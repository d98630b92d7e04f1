/*
 * Wraps one nested ContentBean that holds sec and bingo strings. Readers go through getContent and
 * then the inner getters.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CurMicGuessWordOverBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * getContent returns null until setContent is called, so reading sec or bingo needs a null
     * check on the content first.
     */
    public static class ContentBean implements Serializable {
        private String sec;
        private String bingo;

        public String getSec() {
            return sec;
        }

        public void setSec(String sec) {
            this.sec = sec;
        }

        public String getBingo() {
            return bingo;
        }

        public void setBingo(String bingo) {
            this.bingo = bingo;
        }
    }
}
