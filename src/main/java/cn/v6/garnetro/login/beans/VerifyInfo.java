/*
 * Serializable pair of a uid and a message string; ForgetCallback receives one when a verify-code
 * request succeeds.
 */
package cn.v6.garnetro.login.beans;

import java.io.Serializable;

public class VerifyInfo implements Serializable {
    private String uid;
    private String msg;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
