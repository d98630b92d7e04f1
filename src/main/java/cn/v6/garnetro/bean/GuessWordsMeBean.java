/*
 * Wraps one ContentBean whose only field is a word string. Reading it takes
 * getContent().getWord(), with a null check on getContent() first, since content stays null until
 * set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GuessWordsMeBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String word;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
