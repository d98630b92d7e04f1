/*
 * Reacts to the system broadcast that closes system dialogs by reading its "reason" extra and
 * telling registered callbacks about Home-key and recent-apps presses. Callers add and remove
 * callbacks through the register and unregister methods, which share one list that notifyHomeClick
 * walks. Lock-screen and assist reasons are only logged.
 */
package cn.v6.garnetro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeWatcherReceiver extends BroadcastReceiver {

    /**
     * Kept in registration order; the register method keeps out nulls and, by equals, duplicates.
     */
    private List<HomeReceiverCallback> callbacks = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.i("HomeReceiver", "onReceive: action: " + action);
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // android.intent.action.CLOSE_SYSTEM_DIALOGS
            String reason = intent.getStringExtra("reason");
            LogUtils.i("HomeReceiver", "reason: " + reason);

            // A short Home press ("homekey") and a recents press ("recentapps") both fire the same
            // notification. If the extra is absent, reason is null and no branch matches.
            if ("homekey".equals(reason)) {
                // 短按Home键
                LogUtils.i("HomeReceiver", "homekey");
                notifyHomeClick();
            } else if ("recentapps".equals(reason)) {
                // 长按Home键 或者 activity切换键
                LogUtils.i("HomeReceiver", "long press home key or activity switch");
                notifyHomeClick();
            } else if ("lock".equals(reason)) {
                // 锁屏
                LogUtils.i("HomeReceiver", "lock");
            } else if ("assist".equals(reason)) {
                LogUtils.i("HomeReceiver", "assist");
            }
        }
    }

    private void notifyHomeClick() {
        // A callback must not register or unregister during this loop, since the for-each iterator
        // would then throw ConcurrentModificationException.
        for (HomeReceiverCallback callback : callbacks) {
            if (null != callback) {
                callback.onRecevierClickHome();
            }
        }
    }

    public void registerCallback(HomeReceiverCallback callback) {
        // Registering an already-present callback does nothing, so each callback is told once per
        // event.
        if (null != callback && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(HomeReceiverCallback callback) {
        // Removes the first match by equals; unknown or null callbacks are ignored.
        if (null != callback && callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

    public interface HomeReceiverCallback {
        void onRecevierClickHome();
    }
}
