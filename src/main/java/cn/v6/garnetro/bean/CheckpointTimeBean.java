/*
 * Holds type, time and total as strings with plain accessors. time and total are not parsed or
 * checked here, so a null or non-numeric value reaches callers unchanged.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CheckpointTimeBean implements Serializable {
    private String type;
    private String time;
    private String total;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
