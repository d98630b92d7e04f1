/*
 * Appends the current user's id to the given prefix to form a key, and returns null when there is
 * no user bean.
 */
package cn.v6.garnetro.v6library.utils;

import cn.v6.garnetro.v6library.utils.UserInfoUtils;

public class IMInfoSaveHelper {

   public static String  getSaveKey4MsgMute(String inNewsMute){
        String newsMuteKey = null;
        if (UserInfoUtils.getUserBean() != null) {
            newsMuteKey = inNewsMute+ UserInfoUtils.getUserBean().getId();
        }
        return newsMuteKey;
    }
}
