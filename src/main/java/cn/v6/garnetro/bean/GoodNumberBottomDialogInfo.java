/*
 * Holds one display item built from an index and a string; its text color and size are set
 * afterwards through setters.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GoodNumberBottomDialogInfo implements Serializable {
    private int textColor;
    private int textSize;
    private String showString;
    private int index;

    /**
     * This is the only constructor, so every instance gets index and showString when created.
     * textColor and textSize stay 0 until their setters are called.
     */
    public GoodNumberBottomDialogInfo(int index, String showString) {
        this.index = index;
        this.showString = showString;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getShowString() {
        return showString;
    }

    public void setShowString(String showString) {
        this.showString = showString;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
