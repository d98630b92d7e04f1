/*
 * Serializable pair of two string ids, uid and rid, with plain accessors; both read null until set
 * and nothing checks their format.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    private String uid;
    private String rid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
