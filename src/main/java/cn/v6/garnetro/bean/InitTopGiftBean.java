/*
 * Serializable holder for two Strings, countdown and intop. Any time arithmetic on countdown needs
 * the caller to parse it first and to handle null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class InitTopGiftBean implements Serializable {
    private String countdown;
    private String intop;

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getIntop() {
        return intop;
    }

    public void setIntop(String intop) {
        this.intop = intop;
    }
}
