/*
 * Wraps a single showString value that stays null until setShowString stores one.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class FromBottomDialogInfo implements Serializable {
    private String showString;

    public String getShowString() {
        return showString;
    }

    public void setShowString(String showString) {
        this.showString = showString;
    }
}
