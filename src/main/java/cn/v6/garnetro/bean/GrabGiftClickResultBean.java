/*
 * Holds a single string message with a getter and setter and nothing else.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GrabGiftClickResultBean implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
