package cn.v6.garnetro.v6library.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONObject;

class RWebViewPresenter$7 extends Handler {
    final RWebViewPresenter presenter;

    RWebViewPresenter$7(RWebViewPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        String result = bundle.getString("result");

        if (!"fail".equals(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String flag = jsonObject.optString("flag");

                if (!"001".equals(flag)) {
                    ToastUtils.showToast(jsonObject.optString("content"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
