package cn.v6.garnetro.v6library.utils;

import android.content.Context;
import android.content.Intent;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.constants.CustomBroadcast;

/**
 * Sends the app's own broadcasts (CustomBroadcast), limited to receivers holding its permission.
 */
public class SendBroadcastUtils {

    private static void send(Context context, String action) {
        context.sendBroadcast(new Intent(action), CustomBroadcast.PERMISSION);
    }

    /** An order message changed state; open conversations refresh. */
    public static void sendMessageStatusChanged() {
        send(ContextHolder.getContext(), CustomBroadcast.IM_SEND_MESSAGE_STATUS);
    }

    /** Asks the IM service to register its socket listener again. */
    public static void sendRegistIMListener(Context context) {
        send(context, CustomBroadcast.REGIST_IM_LISTENER);
    }

    /** The logged-in user's info changed. */
    public static void sendUserInfoBroadcast(Context context) {
        send(context, CustomBroadcast.USER_INFO_CHANGED);
    }
}
