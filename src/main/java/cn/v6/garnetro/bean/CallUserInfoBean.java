/*
 * Serializable holder of a single uid string, null until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CallUserInfoBean implements Serializable {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
