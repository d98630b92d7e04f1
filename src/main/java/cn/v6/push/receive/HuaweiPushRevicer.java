/*
 * Receives Huawei push token updates and passes each one to callbacks registered at runtime,
 * wrapping the token in an intent that uses ACTION_UPDATE_TOKEN as both its action and its extra
 * key.
 */
package cn.v6.push.receive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.v6.garnetro.v6library.utils.LogUtils;

import com.huawei.hms.support.api.push.PushReceiver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Huawei push receiver (manifest). A new token is handed to the registered callbacks as an
 * intent with action and extra "action.updateToken".
 */
public class HuaweiPushRevicer extends PushReceiver {

    public static final String ACTION_UPDATE_TOKEN = "action.updateToken";

    /**
     * The list is copy-on-write, so a callback may register or unregister during onToken's loop
     * without breaking the iteration.
     */
    private static final List<IPushCallback> CALLBACKS = new CopyOnWriteArrayList<>();

    public static void registerPushCallback(IPushCallback callback) {
        // Equal callbacks are stored once, so registering twice still gives one delivery per
        // token.
        if (!CALLBACKS.contains(callback)) {
            CALLBACKS.add(callback);
        }
    }

    public static void unRegisterPushCallback(IPushCallback callback) {
        CALLBACKS.remove(callback);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        LogUtils.i("HuaweiPushRevicer", "onToken");
        Intent intent = new Intent(ACTION_UPDATE_TOKEN);
        intent.putExtra(ACTION_UPDATE_TOKEN, token);
        for (IPushCallback callback : CALLBACKS) {
            callback.onReceive(intent);
        }
    }

    public interface IPushCallback {
        void onReceive(Intent intent);
    }
}
