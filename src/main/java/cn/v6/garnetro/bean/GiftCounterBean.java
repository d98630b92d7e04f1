/*
 * Holds five string fields, read and written through getters and setters with no validation or
 * conversion.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GiftCounterBean implements Serializable {
    /**
     * This is stored as text rather than a boolean, so its meaning as a flag depends on how
     * callers compare the string. It stays null until set.
     */
    private String isOpen;
    /**
     * count, numMax and curNum are strings, so comparing them as numbers requires parsing in the
     * caller.
     */
    private String count;
    private String numMax;
    private String curNum;
    private String propId;

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNumMax() {
        return numMax;
    }

    public void setNumMax(String numMax) {
        this.numMax = numMax;
    }

    public String getCurNum() {
        return curNum;
    }

    public void setCurNum(String curNum) {
        this.curNum = curNum;
    }

    public String getPropId() {
        return propId;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }
}
