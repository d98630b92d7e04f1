/*
 * Closes a distributed order by id with one asynchronous request and tells the view how it went.
 * The script name travels in the padapi parameter to the radio base index, and the reply is
 * handled on the main thread: "fail" gives error 1006, flag "001" gives closeSendOrderOK, another
 * flag gives handleErrorInfo with the content, and a body that is not valid JSON gives error 1007.
 */
package cn.v6.garnetro.presenter.order;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.interfaces.SendOrderOpInterface;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SendOrderOpPresenter implements SendOrderOpInterface.ISendOrderOpPresenter {

    /**
     * Sent as the padapi parameter, not built into the URL.
     */
    private final String apiName = "order-order_distributed_close.php";
    SendOrderOpInterface.ISendOrderOpView view;

    public SendOrderOpPresenter(SendOrderOpInterface.ISendOrderOpView view) {
        this.view =view;
    }

    @Override
    public void closeSendOrder(String ordid) {
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("padapi", apiName));
        params.add(new BasicNameValuePair(
                "encpass", Provider.readEncpass()));
        // The order id goes out under the key odid without any check.
        params.add(new BasicNameValuePair(
                "odid", ordid));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(
                new Handler(Looper.getMainLooper()) {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        String result = msg.getData().getString("result");
                        // With no view the response is dropped without being parsed.
                        if (view != null) {
                            if ("fail".equals(result)) {
                                view.error(1006);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optString keeps a missing flag or content from throwing;
                                    // only a body that is not a JSON object reaches the catch.
                                    String flag = jsonObject.optString("flag");
                                    if ("001".equals(flag)) {
                                        view.closeSendOrderOK();

                                    } else {
                                        view.handleErrorInfo(flag, jsonObject.optString("content"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    view.error(1007);
                                }
                            }
                        }
                    }
                }, UrlStrs.URL_RADIO_BASE_INDEX, params);
    }
}
