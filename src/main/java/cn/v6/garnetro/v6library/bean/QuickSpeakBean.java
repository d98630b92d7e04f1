/*
 * Serializable holder of one string, s, stored and returned without checks.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class QuickSpeakBean implements Serializable {
    private String s;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }
}
