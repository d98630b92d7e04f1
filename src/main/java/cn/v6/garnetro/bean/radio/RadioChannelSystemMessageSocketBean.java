/*
 * Holds a single content string with a getter and setter and no processing.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;

public class RadioChannelSystemMessageSocketBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
