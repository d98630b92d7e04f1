/*
 * Serializable holder of alias, picuser, rid and uid strings, each with a plain getter and setter
 * and no checks; each reads as null until set. The four values are independent, and nothing here
 * keeps them consistent.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class BroadcastBean implements Serializable {
    private String alias;
    private String picuser;
    private String rid;
    private String uid;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
