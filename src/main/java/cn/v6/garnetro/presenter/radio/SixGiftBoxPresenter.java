/*
 * Loads gift box data, starts a WeChat payment, polls the payment result and, once it is
 * confirmed, calls the purchase endpoint, forwarding every outcome to one SixGiftBoxCallback.
 * Loading and payment start are delegated to RoomSixBoxEngine and WeChatPayEngine, whose listeners
 * relay to the callback. getWeChatPayResult is public and takes an order id. It repeats itself on
 * a two-second timer until the reported status is "1", then calls buy with type "1". Network and
 * JSON failures are reported through payError with a fixed text. The repeat counter is shared
 * state across all orders polled by one instance.
 */
package cn.v6.garnetro.presenter.radio;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.v6.garnetro.bean.radio.RadioRoomSixGiftBoxBean;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.RoomSixBoxEngine;
import cn.v6.garnetro.engine.WeChatPayEngine;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class SixGiftBoxPresenter {

    /**
     * May be null; every relay checks it, so a cleared callback silences all results.
     */
    SixGiftBoxCallback callback;
    private RoomSixBoxEngine sixBoxEngine;
    private WeChatPayEngine weChatPayEngine;
    /**
     * Starts at 0, is raised only by the polling branch and is not reset by any method here. A
     * second order on the same presenter therefore gets only the repeats left over from the first.
     */
    int retryCount;
    private String orderId;

    public SixGiftBoxPresenter(SixGiftBoxCallback callback) {
        this.callback = callback;
        // The engine's error and handleErrorInfo overrides are empty, so a failed load reaches no
        // one; only a successful load calls onGetSixGiftBoxD.
        sixBoxEngine = new RoomSixBoxEngine(new CallBack() {
            @Override
            public void handleInfo(Object info) {
                notifyGiftBoxLoaded((RadioRoomSixGiftBoxBean) info);
            }

            @Override
            public void error(int type) {

            }

            @Override
            public void handleErrorInfo(String code, String message) {

            }

            public void notifyGiftBoxLoaded(RadioRoomSixGiftBoxBean bean) {
                if (callback != null) {
                    callback.onGetSixGiftBoxD(bean);
                }
            }
        });

        // Each payment-engine result is forwarded unchanged to the matching callback method.
        weChatPayEngine = new WeChatPayEngine(new WeChatPayEngine.WeChatPayView() {
            @Override
            public void handleErrorInfo(String flag, String message) {
                if (callback != null) {
                    callback.handleErrorInfo(flag, message);
                }
            }

            @Override
            public void payError(String content) {
                if (callback != null) {
                    callback.payError(content);
                }
            }

            @Override
            public void loadWeChatPayOK(String flag, String content) {
                if (callback != null) {
                    callback.loadWeChatPayOK(flag, content);
                }
            }
        });
    }

    public void loadSixBoxData(String rid, String type) {
        sixBoxEngine.loadSixBoxData(rid, type);
    }

    public void paySixGiftBox(String rid, String type) {
        weChatPayEngine.loadWeChatPay(rid, type);
    }

    public void getWeChatPayResult(final String orderId, final String roomId) {
        this.orderId = orderId;
        // Here the base parameter map becomes the header map with "padapi" added, while the body
        // carries only encpass and oid; buy uses the same split.
        HashMap<String, String> headers = HttpParamUtils.getBaseParamMap();
        headers.put("padapi", "xxff-res.php");

        HashMap<String, String> params = new HashMap<>();
        params.put("encpass", Provider.readEncpass());
        params.put("oid", orderId);
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    LogUtils.e("微信充值", "微信充值结果result:" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws if "flag" is missing; the catch below then reports payError
                    // instead.
                    String flag = jsonObject.getString("flag");
                    if (callback != null) {

                        if ("001".equals(flag)) {
                            JSONObject content = jsonObject.getJSONObject("content");
                            // The repeat below polls with this order_no from the reply rather than
                            // the orderId passed in, so the server's value drives every later
                            // request.
                            String order_no = content.getString("order_no");
                            String msg = content.getString("msg");
                            String status = content.getString("status");
                            // Only a status equal to "1" leads to buy(roomId, "1"); any other
                            // status goes to the repeat branch.
                            if ("1".equals(status)) {
                                buy(roomId, "1");
                            } else {
                                // poll the payment result a limited number of times
                                if (retryCount < 4) {
                                    // retryCount runs from 0 up to 4, so a presenter makes at most
                                    // 5 result requests (the first plus 4 repeats) before "401" is
                                    // reported. Each repeat is sent 2 seconds after the previous
                                    // answer, so a payment confirmed meanwhile is found.
                                    retryCount++;
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getWeChatPayResult(order_no,roomId);
                                        }
                                    }, 2000);
                                }else{
                                    // After repeats run out, the last status message is reported
                                    // under the fixed code "401".
                                    callback.handleErrorInfo("401", msg);
                                }
                            }
                        } else {
                            // A non-"001" flag is also reported as "401", so the callback never
                            // receives the server's own flag from this request.
                            String content = jsonObject.getString("content");
                            callback.handleErrorInfo("401", content);
                        }

                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.payError("支付失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable e) {
                if (callback != null) {
                    callback.payError("支付失败");
                }
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, headers, params);

    }

    /**
     * Example: type "3" with flag "001" calls onGetFreeTicketOk; type "1" from polling with flag
     * "001" calls weChatPaySucess. A failed type "3" reports nothing, and any other failed type
     * calls handleErrorInfo with the server flag and content.
     */
    public void buy(String rid, String type) {
        HashMap<String, String> headers = HttpParamUtils.getBaseParamMap();
        headers.put("padapi", "event-giftPackage-buy.php");

        HashMap<String, String> params = new HashMap<>();
        params.put("encpass", Provider.readEncpass());
        // Null or empty rid and type are sent as ""; rid is also sent again as watchid.
        params.put("rid", TextUtils.isEmpty(rid) ? "" : rid);
        params.put("type", TextUtils.isEmpty(type) ? "" : type);
        // The source module and page come from the shared StatisticValue instance at the moment of
        // the call.
        String radioFromMoudle = StatisticValue.getInstance().getRadioFromMoudle();
        params.put("from_module", radioFromMoudle);
        params.put("watchid", TextUtils.isEmpty(rid) ? "" : rid);
        params.put("from_page", StatisticValue.getInstance().getRadioFromPage());
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    LogUtils.e("购买礼包result", "购买礼包result:" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    if (callback != null) {

                        if ("001".equals(flag)) {
                            String content = jsonObject.getString("content");
                            if("3".equals(type)){
                                callback.onGetFreeTicketOk(content);
                            }else{
                                callback.weChatPaySucess(content);
                            }
                        } else {
                            if(!"3".equals(type)){
                                String content = jsonObject.getString("content");
                                callback.handleErrorInfo(flag, content);
                            }
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.payError("支付失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable e) {
                if (callback != null) {
                    callback.payError("支付失败");
                }
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, headers, params);

    }


    /**
     * The single receiver for every outcome of this presenter. payError carries fixed text for
     * transport and parse failures, and handleErrorInfo carries codes such as "401" or server
     * flags.
     */
    public interface SixGiftBoxCallback {
        void onGetSixGiftBoxD(RadioRoomSixGiftBoxBean bean);

        void loadWeChatPayOK(String type, String content);

        void onGetFreeTicketOk(String content);

        void payError(String content);

        void weChatPaySucess(String content);

        void handleErrorInfo(String code, String message);
    }
}
