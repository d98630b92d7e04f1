/*
 * Serializable pair of strings, gif and seat, with plain getters and setters, null until set.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RadioHeadExpressionBean implements Serializable {
    private String gif;
    private String seat;

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
