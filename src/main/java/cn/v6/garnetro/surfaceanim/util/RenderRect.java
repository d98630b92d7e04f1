/*
 * Holds the width and height of the drawing surface as fixed values; both are set once in the
 * constructor and only read back afterwards.
 */
package cn.v6.garnetro.surfaceanim.util;

/**
 * Size of the drawing surface.
 */
public class RenderRect {
    private final int width;
    private final int height;

    public RenderRect(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
