/*
 * Holds a status string and a message string with plain accessors; both are null until set, and
 * neither value is checked.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CardOrderStatusBean implements Serializable {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
