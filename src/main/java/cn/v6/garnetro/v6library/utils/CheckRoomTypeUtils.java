package cn.v6.garnetro.v6library.utils;

import cn.v6.garnetro.utils.IdPropertyUtil;

/**
 * Room-type checks by id; the rule itself is IdPropertyUtil's.
 */
public class CheckRoomTypeUtils {

    /** A legion room id (between 920000000 and 930000000). */
    public static boolean isLegionRoomType(String roomId) {
        return IdPropertyUtil.isLegionRoomType(roomId);
    }
}
