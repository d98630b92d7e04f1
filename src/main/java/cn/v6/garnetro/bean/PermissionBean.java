/*
 * Holds two int fields, a long tm and a String type; the numbers default to 0 and type to null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class PermissionBean implements Serializable {
    private int value;
    private int typeId;
    /**
     * tm is a long, so it can hold values past the int range, up to 9223372036854775807.
     */
    private long tm;
    private String type;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public long getTm() {
        return tm;
    }

    public void setTm(long tm) {
        this.tm = tm;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
