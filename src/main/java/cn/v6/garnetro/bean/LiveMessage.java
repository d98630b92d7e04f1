/*
 * Wraps a single content string, null until set, with one getter and setter.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class LiveMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
