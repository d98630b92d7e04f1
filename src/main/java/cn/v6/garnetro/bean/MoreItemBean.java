/*
 * Holds a String text, an Android Drawable and an int menuFlag, with no logic beyond getters and
 * setters.
 */
package cn.v6.garnetro.bean;

import android.graphics.drawable.Drawable;
import java.io.Serializable;

public class MoreItemBean implements Serializable {
    private String text;
    private Drawable pic;
    /**
     * An int, so it reads 0 until set, and 0 is also a value a caller could set.
     */
    private int menuFlag;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Drawable getPic() {
        return pic;
    }

    public void setPic(Drawable pic) {
        this.pic = pic;
    }

    public int getMenuFlag() {
        return menuFlag;
    }

    public void setMenuFlag(int menuFlag) {
        this.menuFlag = menuFlag;
    }
}
