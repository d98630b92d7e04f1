/*
 * Holds three strings, out, uid and num, which are set and read through plain accessors without
 * validation, so each is null until its setter runs.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ChangzhanFinalUserBean implements Serializable {
    private String out;
    private String uid;
    private String num;

    public String getOut() {
        return out;
    }

    public void setOut(String out) {
        this.out = out;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
