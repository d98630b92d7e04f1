// Stand-in for the OPPO push SDK (com.coloros.mcssdk): a plain replacement; push is not supported here, so registration reports failure.
package com.coloros.mcssdk.callback;

import com.coloros.mcssdk.mode.SubscribeResult;

import java.util.List;

public interface PushCallback {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onGetAliases(int code, List<SubscribeResult> list);

    void onSetAliases(int code, List<SubscribeResult> list);

    void onUnsetAliases(int code, List<SubscribeResult> list);

    void onSetTags(int code, List<SubscribeResult> list);

    void onUnsetTags(int code, List<SubscribeResult> list);

    void onGetTags(int code, List<SubscribeResult> list);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);
}
