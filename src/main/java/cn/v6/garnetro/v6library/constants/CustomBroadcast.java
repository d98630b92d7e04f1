package cn.v6.garnetro.v6library.constants;

import cn.v6.garnetro.v6library.routers.Routers;

/**
 * Actions of the app's own broadcasts (sent with the app's receiver permission).
 */
public class CustomBroadcast {
    public static final String PERMISSION = "com.android.permission.radio";
    public static final String IM_SEND_MESSAGE_STATUS = Routers.Action.PACKAGE_NAME + ".im.send_message_status";
    public static final String REGIST_IM_LISTENER = Routers.Action.PACKAGE_NAME + ".im.regist_listener";
    public static final String USER_INFO_CHANGED = Routers.Action.PACKAGE_NAME + ".user_info_changed";
}
