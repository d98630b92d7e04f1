/*
 * Serializable holder for a list of comment items together with a vid string, exposed through
 * plain getters and setters.
 */
package cn.v6.smallvideo.bean;

import java.io.Serializable;
import java.util.List;

public class MessagelistBean implements Serializable {
    /**
     * Stays null until set.
     */
    private List<CommentListItemBean> messages;
    private String vid;

    public List<CommentListItemBean> getMessages() {
        return messages;
    }

    public void setMessages(List<CommentListItemBean> messages) {
        this.messages = messages;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
