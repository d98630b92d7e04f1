/*
 * Extends MessageBean with a list of strings held in content. The getter returns the same list
 * that was set, or null.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;
import java.io.Serializable;
import java.util.List;

public class GuessWordsIntroBean extends MessageBean implements Serializable {
    private List<String> content;

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
