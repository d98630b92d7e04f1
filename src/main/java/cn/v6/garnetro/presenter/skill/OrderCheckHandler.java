/*
 * Handles the open-order check reply on the main thread and decides the next step. With flag "001"
 * it reads content.orderid: when the id is "0" it shows the order selection UI, and otherwise it
 * asks the presenter for that order's details. Other flags go to handleErrorInfo, a "fail" result
 * to error 1006 and a parse failure to error 1007.
 */
package cn.v6.garnetro.presenter.skill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCheckHandler extends Handler {
    final FindPlayerPresenter presenter;
    OrderCheckHandler(FindPlayerPresenter findPlayerPresenter, Looper mainLooper) {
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
                    // getJSONObject and getString throw JSONException when content or orderid is
                    // missing, which lands in the 1007 branch.
                    JSONObject contentObject = jsonObject.getJSONObject("content");
                    String oid = contentObject.getString("orderid");
                    String delaysec = String.valueOf(300000);
                    // delaysec is built from a fixed number, so it is never empty here; an empty
                    // orderid or a null view ends handling with no call.
                    if (!TextUtils.isEmpty(oid) && presenter.view != null) {
                        if (!TextUtils.isEmpty(delaysec) && presenter.view != null) {
                            if ("0".equals(oid)) {
                                presenter.view.showSelectOrderUI();
                            } else {
                                presenter.getSendOrderDetail(oid,true);
                            }
                        } else {
                            presenter.view.showSelectOrderUI();
                        }
                    }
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
