/*
 * Sends an operation on an order and reports the outcome. The CallBack form posts oid, act and the
 * optional intro and mem to the index URL with the padapi as a form parameter;
 * OrderOperationHandler, on the main looper, maps the reply to onSucceed or onFailed. The
 * OrderOperationView form wraps that call and turns the two outcomes into operationResult, or into
 * error when the request itself failed.
 */
package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderOperationPresenter {

    /**
     * Needs a non-null callBack: the handler calls it on every path without a null check.
     */
    public void doOpration(final CallBack callBack, String oid, String act, String intro, String mem) {

        List<BasicNameValuePair> lists = HttpParamUtils.getBaseParamList();
        lists.add(new BasicNameValuePair("padapi", "order-order_op.php"));
        lists.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        lists.add(new BasicNameValuePair("oid", oid));
        lists.add(new BasicNameValuePair("act", act));

        // Blank intro or mem values are left out, not sent as empty fields. For example, intro ""
        // and mem "x" add only "mem".
        if (!TextUtils.isEmpty(intro)) {
            lists.add(new BasicNameValuePair("intro", intro));
        }
        if (!TextUtils.isEmpty(mem)) {
            lists.add(new BasicNameValuePair("mem", mem));
        }

        NetworkServiceSingleton.createInstance()
                .sendAsyncRequest(new OrderOperationHandler(this, Looper.getMainLooper(), callBack),
                UrlStrs.URL_RADIO_BASE_INDEX, lists);
    }

    /**
     * Same request for a view that wants the outcome as one call: operationResult(ok, message,
     * act). A request that could not be sent at all goes to error.
     */
    public void doOpration(final OrderOperationView view, String oid, final String act, String intro, String mem) {
        // act is captured so operationResult can report which operation the result belongs to.
        doOpration(new CallBack() {
            @Override
            public void onSucceed(String content) {
                view.operationResult(true, content, act);
            }

            @Override
            public void onFailed(String msg) {
                // onFailed gets "fail" from the network-failure branch, but also when a server
                // reply's content is the literal "fail", and both become view.error.
                if ("fail".equals(msg)) {
                    view.error(new IOException("order operation request failed"));
                } else {
                    view.operationResult(false, msg, act);
                }
            }
        }, oid, act, intro, mem);
    }

    public interface OrderOperationView {
        void operationResult(boolean isOk, String info, String type);

        void error(Throwable e);
    }

    public interface CallBack {
        void onSucceed(String content);

        void onFailed(String msg);
    }

    /**
     * Holds the presenter and the caller's callback until the reply message is handled on the main
     * thread.
     */
    static class OrderOperationHandler extends Handler {
        final OrderOperationPresenter presenter;
        final OrderOperationPresenter.CallBack callBack;

        OrderOperationHandler(OrderOperationPresenter presenter, Looper looper, OrderOperationPresenter.CallBack callBack) {
            super(looper);
            this.presenter = presenter;
            this.callBack = callBack;
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String result = data.getString("result");
            // A "fail" result is passed on unchanged, which is how the view wrapper recognises it.
            if("fail".equals(result)) {
                this.callBack.onFailed(result);
            } else {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.optString("flag");
                    // optString yields "" for a missing content, so the callbacks always get a
                    // non-null string.
                    String content = jsonObject.optString("content");
                    if("001".equals(flag)) {
                        this.callBack.onSucceed(content);
                    } else {
                        this.callBack.onFailed(content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparsable replies become onFailed with a fixed Chinese message, so the view
                    // form shows it as a normal failure rather than an error.
                    this.callBack.onFailed("数据解析失败");
                }

            }
        }
    }
}
