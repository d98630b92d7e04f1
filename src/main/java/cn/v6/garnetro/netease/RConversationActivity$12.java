/*
 * Handler running on the looper it is given. It reads the "result" string from the message bundle
 * and, unless that string is the literal "fail", parses it as JSON and toasts its "content" field.
 */
package cn.v6.garnetro.netease;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RConversationActivity$12 extends Handler {
    final RConversationActivity activity;

    RConversationActivity$12(RConversationActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String result = msg.getData().getString("result");
        if (!"fail".equals(result)) {
            try {
                ToastUtils.showToast(new JSONObject(result).optString("content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
