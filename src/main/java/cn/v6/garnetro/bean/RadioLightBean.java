package cn.v6.garnetro.bean;

import java.io.Serializable;

/** 914: a lit seat (RadioSecondLightManager reads its seat). */
public class RadioLightBean implements Serializable {
    private String seat;

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
