/*
 * Handles an order-detail reply on the main thread. With flag "001" the reply is parsed into
 * SendOrderDetailsBean. When its content carries a non-empty oid, the view gets onCreateOrderOk
 * with the content's sec, the order id this handler was created with and true; otherwise it gets
 * error 1007. Other flags go to handleErrorInfo, a "fail" result to error 1006 and a parse failure
 * to 1007.
 */
package cn.v6.garnetro.presenter.skill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.order.SendOrderDetailsBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SendOrderDetailHandler extends Handler {

    /**
     * The id the request was made for, as passed to getSendOrderDetail, not the one in the reply;
     * this is the id the view receives.
     */
    String orderId;
    final FindPlayerPresenter presenter;
    SendOrderDetailHandler(FindPlayerPresenter findPlayerPresenter, Looper mainLooper,String orderId) {
        super(mainLooper);
        this.presenter = findPlayerPresenter;
        this.orderId = orderId;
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
                    SendOrderDetailsBean sendOrderDetailsBean = JsonParseUtils.json2Obj(result, SendOrderDetailsBean.class);
                    if (sendOrderDetailsBean == null || sendOrderDetailsBean.getContent() == null) {
                        presenter.view.error(1007);
                    } else {
                        String delaysec = sendOrderDetailsBean.getContent().getSec();
                        String oid = sendOrderDetailsBean.getContent().getOid();
                        // The reply's oid only decides success; sec is not checked and is passed
                        // on as read.
                        if (!TextUtils.isEmpty(oid)) {
                            presenter.view.onCreateOrderOk(delaysec,orderId,true);
                        } else {
                            presenter.view.error(1007);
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
