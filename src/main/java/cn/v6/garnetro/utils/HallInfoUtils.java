/*
 * Maps a hall type code to the drawable resource id of its user-info icon.
 */
package cn.v6.garnetro.utils;

import cn.v6.garnetro.R;

public class HallInfoUtils {
    public static int parseTypeToDrawable(String type) {
        // Any code other than u0, u1, u2, u3 or u7, including null, yields 0, so callers get 0
        // when there is no icon.
        int resId = 0;
        if ("u0".equals(type)) {
            resId = R.drawable.userinfo_song;
        } else if ("u1".equals(type)) {
            resId = R.drawable.userinfo_dance;
        } else if ("u2".equals(type)) {
            resId = R.drawable.userinfo_mc;
        } else if ("u3".equals(type)) {
            resId = R.drawable.userinfo_chat;
        } else if ("u7".equals(type)) {
            resId = R.drawable.userinfo_shop;
        }
        return resId;
    }
}
