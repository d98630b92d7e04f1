/*
 * Reacts to every broadcast it receives by asking the owning activity to reload order info through
 * requestOrderInfo; the intent's contents are ignored.
 */
package cn.v6.garnetro.netease;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RConversationActivity$1 extends BroadcastReceiver {
    final RConversationActivity activity;

    RConversationActivity$1(RConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.requestOrderInfo();
    }
}
