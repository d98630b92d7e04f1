/*
 * Extends MessageBean with redid, state and msg strings, each with a plain getter and setter.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;
import java.io.Serializable;

public class FireworkFailBean extends MessageBean implements Serializable {
    private String redid;
    /**
     * state is stored as text, and nothing here checks its value.
     */
    private String state;
    private String msg;

    public String getRedid() {
        return redid;
    }

    public void setRedid(String redid) {
        this.redid = redid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
