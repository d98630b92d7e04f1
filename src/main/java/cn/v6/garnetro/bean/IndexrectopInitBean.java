/*
 * Holds two strings, tm and tpic, through plain getters and setters. Both stay null until set and
 * are never parsed here.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class IndexrectopInitBean implements Serializable {
    private String tm;
    private String tpic;

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getTpic() {
        return tpic;
    }

    public void setTpic(String tpic) {
        this.tpic = tpic;
    }
}
