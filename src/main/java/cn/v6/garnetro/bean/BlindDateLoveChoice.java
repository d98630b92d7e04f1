/*
 * Serializable holder of uid, seat, type and love_seat strings, each with a plain getter and
 * setter. Both seat and love_seat are strings, so matching one against the other is a text
 * comparison.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class BlindDateLoveChoice implements Serializable {
    private String uid;
    private String seat;
    private String type;
    private String love_seat;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLove_seat() {
        return love_seat;
    }

    public void setLove_seat(String love_seat) {
        this.love_seat = love_seat;
    }
}
