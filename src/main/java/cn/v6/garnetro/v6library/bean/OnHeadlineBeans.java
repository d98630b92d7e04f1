package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The headline message (135): its countdown and the top-8 entries, which are only counted and
 * handed on to the headline view.
 */
public class OnHeadlineBeans extends MessageBean implements Serializable {
    private String countdown;
    private List<Object> top8;

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public List<Object> getTop8() {
        return top8;
    }

    public void setTop8(List<Object> top8) {
        this.top8 = top8;
    }
}
