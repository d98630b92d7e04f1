/*
 * Sends one profile field to the NIM user service as a one-entry map and passes the outcome on to
 * the caller's callback, after logging any failure. The call is asynchronous, so update returns
 * before the result arrives.
 */
package cn.v6.garnetro.netease;

import cn.v6.garnetro.v6library.utils.LogUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Pushes a change of the user's own profile (nick name, avatar) to the IM account so chat
 * partners see it.
 */
public class UserUpdateHelper {
    private static final String TAG = "UserUpdateHelper";

    public static void update(final UserInfoFieldEnum field, final Object value, final RequestCallbackWrapper<Void> callback) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(field, value);
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // Any code other than RES_SUCCESS is only logged here. The caller still gets the
                // same code, result and exception and decides what to do.
                if (code != ResponseCode.RES_SUCCESS) {
                    LogUtils.e(TAG, "update " + field + " failed, code=" + code);
                }
                // A null callback is allowed. In that case the result is only seen in the failure
                // log.
                if (callback != null) {
                    callback.onResult(code, result, exception);
                }
            }
        });
    }
}
