// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): one button of a row's swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private Drawable background;
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;

    /**
     * The context is ignored in this stub; the library's item keeps it to load drawables given as
     * resource ids.
     */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** In sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
