/*
 * Extends MessageBean and adds a ContentBean holding a msg string, plus flag and t strings, all
 * reached through plain accessors.
 */
package cn.v6.garnetro.bean.radio;

import cn.v6.garnetro.v6library.bean.MessageBean;
import java.io.Serializable;

public class ChannelSealSocketBean extends MessageBean implements Serializable {
    private ContentBean content;
    private String flag;
    private String t;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    /**
     * Implements Serializable on its own, so serializing the outer message can also write this
     * content object.
     */
    public static class ContentBean implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
