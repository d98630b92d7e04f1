package cn.v6.garnetro.utils;

import cn.v6.garnetro.common.constants.DrawableId;

/**
 * Drawables of the anchor star levels: levels 0-10 use the basic pictures, higher levels the
 * high-level ones in order (the last one for every level above them). Also looked up by name
 * through reflection.
 */
public class DrawableResourceUtils {

    public static int getStarLevelImageResource(int level) {
        if (level < 0) {
            level = 0;
        }
        if (level < DrawableId.anchorBasicLevel.length) {
            return DrawableId.anchorBasicLevel[level];
        }
        int index = level - DrawableId.anchorBasicLevel.length;
        return DrawableId.anchorHighLevel[Math.min(index, DrawableId.anchorHighLevel.length - 1)];
    }
}
