/*
 * Holds one string, currentRed, with no parsing; it stays null until setCurrentRed runs.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RedInfoBean implements Serializable {
    private String currentRed;

    public String getCurrentRed() {
        return currentRed;
    }

    public void setCurrentRed(String currentRed) {
        this.currentRed = currentRed;
    }
}
