package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The headline state sent on entering a room: the top-8 entries for the headline view.
 */
public class InitHeadLineBean implements Serializable {
    private List<Object> content;

    public List<Object> getContent() {
        return content;
    }

    public void setContent(List<Object> content) {
        this.content = content;
    }
}
