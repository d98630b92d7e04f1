/*
 * Holds one countdown message on top of MessageBean: second, seat and endtm all arrive as Strings,
 * so any timing arithmetic must parse them first and handle null.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;

/**
 *  广播倒计时
 */

public class RadioSecondBean extends MessageBean {
    private String second;
    private String seat;
    private String endtm;

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getEndtm() {
        return endtm;
    }

    public void setEndtm(String endtm) {
        this.endtm = endtm;
    }

    /**
     * Prints the raw strings, showing null for absent fields.
     */
    @Override
    public String toString() {
        return "RadioSecondBean{" +
                "second='" + second + '\'' +
                ", seat='" + seat + '\'' +
                ", endtm='" + endtm + '\'' +
                '}';
    }
}
