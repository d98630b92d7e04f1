/*
 * Handler for the reply to a mute change. It toasts the reply's "content" field and then records
 * the mute state it was created for in the activity's isMuted field.
 */
package cn.v6.garnetro.netease;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RConversationActivity$13 extends Handler {
    /**
     * The flag is captured at construction and stands for the mute value that was requested, not
     * the one returned in the reply.
     */
    final String flag;
    final RConversationActivity activity;

    RConversationActivity$13(RConversationActivity activity, Looper looper, String str) {
        super(looper);
        this.activity = activity;
        this.flag = str;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String result = msg.getData().getString("result");
        // isMuted changes only when the reply is not "fail" and parses as JSON, so a failed
        // request leaves the previous state in place.
        if (!"fail".equals(result)) {
            try {
                ToastUtils.showToast(new JSONObject(result).optString("content"));
                // Only the exact string "0" clears isMuted; any other flag, including null, sets
                // it to true.
                if ("0".equals(this.flag)) {
                    this.activity.isMuted = false;
                } else {
                    this.activity.isMuted = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
