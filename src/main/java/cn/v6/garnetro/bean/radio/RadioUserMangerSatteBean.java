/*
 * Carries one flat set of values: micState, uid, rid, channelId, fcrid and sex as strings, plus
 * currentLevel as an int, each with a plain getter and setter.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;

public class RadioUserMangerSatteBean implements Serializable {
    /**
     * Kept as a string, so comparisons against a state value must use equals rather than ==.
     */
    private String micState;
    private String uid;
    private String rid;
    private String channelId;
    private String fcrid;
    /**
     * As a primitive it defaults to 0 rather than null, so an unset level cannot be told apart
     * from a real level of 0.
     */
    private int currentLevel;
    private String sex;

    public String getMicState() {
        return micState;
    }

    public void setMicState(String micState) {
        this.micState = micState;
    }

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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getFcrid() {
        return fcrid;
    }

    public void setFcrid(String fcrid) {
        this.fcrid = fcrid;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
