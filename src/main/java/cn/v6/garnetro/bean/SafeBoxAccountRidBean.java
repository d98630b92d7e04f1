/*
 * Serializable pair of strings, rid and tm, stored without parsing, so any numeric or time meaning
 * is left to callers.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class SafeBoxAccountRidBean implements Serializable {
    private String rid;
    private String tm;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }
}
