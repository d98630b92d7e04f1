/*
 * Turns the close-order reply into a view call on the main thread: a "fail" result gives error
 * 1006, JSON that cannot be parsed gives 1007, flag "001" gives closeSendOrderOK, and any other
 * flag goes to handleErrorInfo with the reply's content text.
 */
package cn.v6.garnetro.presenter.skill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class CloseSendOrderHandler extends Handler {
    final FindPlayerPresenter presenter;
    CloseSendOrderHandler(FindPlayerPresenter findPlayerPresenter, Looper mainLooper) {
        super(mainLooper);
        this.presenter = findPlayerPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle dataBundle = msg.getData();
        String result = dataBundle.getString("result");
        // Checked before anything else, so with no view the reply is dropped entirely, errors
        // included.
        if (presenter.view != null) {
            if (!"fail".equals(result)) {
                try {
                    //code != fail
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.optString("flag");
                    // optString returns "" when flag is absent, so a reply without a flag lands in
                    // the handleErrorInfo branch.
                    if ("001".equals(flag)) {
                        presenter.view.closeSendOrderOK();
                    } else {
                        presenter.view.handleErrorInfo(flag,jsonObject.optString("content"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.view.error(1007);
                }
            } else {
                presenter.view.error(1006);
            }
        }
    }
}
