/*
 * Wraps a single String time, kept as text with no parsing and null until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class NoticeTmBean implements Serializable {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
