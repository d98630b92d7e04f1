/*
 * Asks the server for an order id tied to a given distribution type and reports the answer to the
 * view. The request goes to the radio base index with the script name carried in the padapi
 * parameter, and a main-thread handler turns the reply into a yes/no result with an order id, an
 * error code, or a flag/content pair.
 */
package cn.v6.garnetro.presenter.order;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.v6.garnetro.interfaces.SendOrderOpInterface;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SendOrderCheckPresenter implements SendOrderOpInterface.ISendOrderCheckPresenter {

    /**
     * Sent as the padapi parameter, not built into the URL.
     */
    private final String apiName = "order-order_distributed_check.php";
    SendOrderOpInterface.ISendOrderCheckView view;

    public SendOrderCheckPresenter(SendOrderOpInterface.ISendOrderCheckView view) {
        this.view = view;
    }

    @Override
    public void checkSendorder(String or_order_distributed) {
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("padapi", apiName));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // The argument becomes the type value with no null or empty check.
        params.add(new BasicNameValuePair("type",
                or_order_distributed));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        String result = msg.getData().getString("result");
                        Log.e("张三","派单检查  ------ " + result);
                        // With a null view the reply is read and logged but nothing is delivered.
                        if (view != null) {
                            if ("fail".equals(result)) {
                                view.checkSendOrderError(1006);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optString gives an empty string for a missing flag, so that
                                    // case goes to the error-info branch instead of throwing.
                                    String flag = jsonObject.optString("flag");
                                    if ("001".equals(flag)) {
                                        // getJSONObject and getString throw when content is not an
                                        // object or has no orderid, which ends in
                                        // checkSendOrderError(1007).
                                        JSONObject jsonContent = jsonObject.getJSONObject("content");
                                        String orderid = jsonContent.getString("orderid");
                                        // An empty orderid produces no view call.
                                        if (!TextUtils.isEmpty(orderid)) {
                                            if (view != null) {
                                                // An orderid of "0" reports false with an empty id;
                                                // any other value reports true with it, e.g.
                                                // {"orderid":"57"} gives checkSendorderOk(true,
                                                // "57").
                                                if ("0".equals(orderid)) {
                                                    view.checkSendorderOk(false,"");
                                                } else {
                                                    view.checkSendorderOk(true, orderid);
                                                }
                                            }
                                        }

                                    } else {
                                        view.checkSendOrderErrorInfo(flag, jsonObject.optString("content"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    view.checkSendOrderError(1007);
                                }
                            }

                        }

                    }
                }, UrlStrs.URL_RADIO_BASE_INDEX, params);
    }

}
