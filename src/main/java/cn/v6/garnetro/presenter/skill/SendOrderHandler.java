/*
 * Handles the create-order reply on the main thread. With flag "001" it reads sec and odid from
 * content, and when sec is non-empty and a view is set, it reports onCreateOrderOk with the new
 * order id and false. Other flags go to handleErrorInfo; a "fail" result or unparseable JSON ends
 * with no call to the view.
 */
package cn.v6.garnetro.presenter.skill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SendOrderHandler extends Handler {
    final FindPlayerPresenter presenter;
    SendOrderHandler(FindPlayerPresenter findPlayerPresenter, Looper mainLooper) {
        super(mainLooper);
        this.presenter = findPlayerPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle dataBundle = msg.getData();
        String result = dataBundle.getString("result");
        if (!"fail".equals(result)) {
            try {
                //code != fail
                JSONObject jsonObject = new JSONObject(result);
                String flag = jsonObject.optString("flag");
                if ("001".equals(flag)) {
                    JSONObject contentObject = jsonObject.getJSONObject("content");
                    String delaysec = contentObject.getString("sec");

                    // getString throws when sec or odid is missing; the exception is caught and
                    // only logged.
                    String oid = contentObject.getString("odid");
                    if (!TextUtils.isEmpty(delaysec) && presenter.view != null) {
                        presenter.view.onCreateOrderOk(delaysec,oid,false);
                    }
                } else if (presenter.view != null) {
                    presenter.view.handleErrorInfo(flag,jsonObject.optString("content"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
