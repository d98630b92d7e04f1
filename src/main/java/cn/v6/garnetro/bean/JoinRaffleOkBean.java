/*
 * Adds a gid string and a msg string to whatever it inherits from MessageBean; both start null and
 * are stored exactly as given.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;
import java.io.Serializable;

public class JoinRaffleOkBean extends MessageBean implements Serializable {
    private String gid;
    private String msg;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
