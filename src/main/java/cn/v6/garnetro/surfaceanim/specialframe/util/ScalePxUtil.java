package cn.v6.garnetro.surfaceanim.specialframe.util;

import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

/**
 * Positions of the special scenes: design coordinates (1080 px wide design) plus the scene
 * offset, in screen pixels.
 */
public class ScalePxUtil {

    private static int offsetX;
    private static int offsetY;

    public static void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * @param axis 0 for x, 1 for y
     */
    public static int getScalePx(int px, int axis) {
        int offset = axis == 0 ? offsetX : offsetY;
        return AnimSceneResManager.getInstance().getScalePx(px + offset);
    }
}
