/*
 * Serializable pair of a title and a contents string; both read null until set and are stored
 * unchecked.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class ShareContentsBean implements Serializable {
    private String title;
    private String contents;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
