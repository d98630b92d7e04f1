/*
 * Serializable wrapper around one ContentBean holding a title string; callers read
 * getContent().getTitle() only after checking content for null.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;

public class ConveneSocketBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
