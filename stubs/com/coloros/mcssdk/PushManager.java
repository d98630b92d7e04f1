// Stand-in for the OPPO push SDK (com.coloros.mcssdk): a plain replacement; push is not supported here, so registration reports failure.
package com.coloros.mcssdk;

import android.content.Context;

import com.coloros.mcssdk.callback.PushCallback;

import java.util.List;

public class PushManager {
    /** Code reported to the callback: the device has no OPPO push service. */
    private static final int CODE_NOT_SUPPORTED = -2;
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        if (callback != null) {
            callback.onRegister(CODE_NOT_SUPPORTED, null);
        }
    }

    public void pausePush() {
    }

    public void resumePush() {
    }

    public void setAliases(List<String> aliases) {
    }

    public void unsetAliases(List<String> aliases) {
    }

    public void setTags(List<String> tags) {
    }

    public void unsetTags(List<String> tags) {
    }

    public String getRegisterID() {
        return null;
    }

    public void getNotificationStatus() {
    }
}
