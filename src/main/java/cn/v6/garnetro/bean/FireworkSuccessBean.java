/*
 * Extends MessageBean with redid and msg strings. It lacks the state field that FireworkFailBean
 * adds and has no logic of its own.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;
import java.io.Serializable;

public class FireworkSuccessBean extends MessageBean implements Serializable {
    private String redid;
    private String msg;

    public String getRedid() {
        return redid;
    }

    public void setRedid(String redid) {
        this.redid = redid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
