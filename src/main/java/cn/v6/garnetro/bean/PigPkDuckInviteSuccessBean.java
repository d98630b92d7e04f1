/*
 * Extends MessageBean with one extra String field, content, stored as given and null until set.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;
import java.io.Serializable;

public class PigPkDuckInviteSuccessBean extends MessageBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
