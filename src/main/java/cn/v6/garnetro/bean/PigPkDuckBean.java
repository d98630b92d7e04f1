/*
 * Flat, Serializable record of five String fields, each stored and returned as given and null
 * until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class PigPkDuckBean implements Serializable {
    private String state;
    private String alias;
    /**
     * roomId and rid are separate fields; setting one does not set the other.
     */
    private String roomId;
    private String rid;
    /**
     * isBegin is a String rather than a boolean, so checks on it compare text and must handle
     * null.
     */
    private String isBegin;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getIsBegin() {
        return isBegin;
    }

    public void setIsBegin(String isBegin) {
        this.isBegin = isBegin;
    }
}
