package cn.v6.garnetro.v6library.utils;

import android.content.Context;

import cn.v6.garnetro.v6library.net.NetworkState;

/**
 * Whether the device is online before a page is loaded; the callers tell the user when not.
 */
public class NetUtils {

    public static boolean isConnectedAndToast(Context context) {
        return NetworkState.checkNet(context);
    }
}
