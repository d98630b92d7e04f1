/*
 * Extends MessageBean with t, flag and content, all Strings; Serializable is already inherited
 * from MessageBean, so repeating it in the implements clause changes nothing.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class FreeVoteNumBean extends MessageBean implements Serializable {
    private String t;
    private String flag;
    private String content;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
