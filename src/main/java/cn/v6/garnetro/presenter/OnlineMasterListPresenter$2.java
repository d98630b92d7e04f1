package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler for baiShi. It is bound to the main looper, so the toast is shown on the UI thread.
 */
class OnlineMasterListPresenter$2 extends Handler {
    final OnlineMasterListPresenter presenter;

    OnlineMasterListPresenter$2(OnlineMasterListPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        String result = data.getString("result");
        // The content text is toasted whatever the flag. A "fail" result shows nothing.
        if(!"fail".equals(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString yields "" when content is missing.
                String content = jsonObject.optString("content");
                ToastUtils.showToast(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
