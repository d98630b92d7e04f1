/*
 * Serializable pair of strings, tm and content, held exactly as given; setters accept null, and
 * getters return null until a value is set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class SafeBoxAccountLogBean implements Serializable {
    private String tm;
    private String content;

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
