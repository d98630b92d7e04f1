/*
 * Sends the order-related POST requests to one base URL and hands each JSON reply to the view. The
 * padapi parameter picks the server action for each request. Every reply is read as a flag plus
 * content. Flag "001" means success, and the content is either parsed into a bean or passed on as
 * text; any other flag goes to handleErrorInfo with the content as its message. Order create,
 * confirm, handler and detail are separate one-shot requests. The WeChat pay flow calls
 * loadWeChatPay to get an order number and redirect link, then getWeChatPayResult, which schedules
 * itself again every 2 seconds until the payment is confirmed or its retry budget runs out.
 */
package cn.v6.garnetro.presenter.order;

import cn.v6.garnetro.bean.order.OrderAffirmResultBean;
import cn.v6.garnetro.bean.order.OrderCreateResultBean;
import cn.v6.garnetro.bean.order.OrderDetailBean;
import cn.v6.garnetro.bean.order.OrderParamBean;
import cn.v6.garnetro.interfaces.OrderCreateInterface;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.voicechat.constants.VoiceConstant;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 功能描述:预约创建的一系列操作P层
 * 1.创建
 * 2.支付
 * 3.详情
 */

public class OrderCreatePresenter implements OrderCreateInterface.IPresenter{
    /**
     * Receives every parsed result and error; set once in the constructor.
     */
    OrderCreateInterface.IView view;
    private String orderNo;
    /**
     * Counts re-queries in getWeChatPayResult. It is reset to 0 once a check reaches its final
     * result, so each check on this instance gets its own budget of 4 re-queries.
     */
    int retryCount = 0;
    public OrderCreatePresenter(OrderCreateInterface.IView view) {
        this.view = view;
    }

    /**
     *
     * @param orderCreateParam
     * 请求 order创建接口   专门用去正常下单
     */
    @Override
    public void orderCreate(OrderParamBean orderCreateParam) {
        // paramMap carries the base parameters plus padapi, which is taken from the bean and
        // selects the server action. valueMap carries the body fields.
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi",orderCreateParam.getPadapi());
        HashMap<String, String> valueMap = new HashMap<>();

        // Each body value goes through getSafePostParam before sending. Here encpass comes from
        // the bean, while the other requests read it from Provider.
        valueMap.put("encpass", VoiceConstant.getSafePostParam(orderCreateParam.getEncpass()));
        valueMap.put("tsid", VoiceConstant.getSafePostParam(orderCreateParam.getTsid()));
        valueMap.put("skill", VoiceConstant.getSafePostParam(orderCreateParam.getSkill()));
        valueMap.put("intro", VoiceConstant.getSafePostParam(orderCreateParam.getIntro()));
        valueMap.put("ptype", VoiceConstant.getSafePostParam(orderCreateParam.getPtype()));
        valueMap.put("num", VoiceConstant.getSafePostParam(orderCreateParam.getNum()));
        valueMap.put("coupon", VoiceConstant.getSafePostParam(orderCreateParam.getCoupon()));
        valueMap.put("btm", VoiceConstant.getSafePostParam(orderCreateParam.getBtm()));
        valueMap.put("odid", VoiceConstant.getSafePostParam(orderCreateParam.getOdid()));

        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    // Flag "001" is success: content holds the created order as JSON and is mapped
                    // to OrderCreateResultBean.
                    if ("001".equals(flag)) {
                        OrderCreateResultBean orderCreateResultBean = JsonParseUtils.json2Obj(jsonObject.getString("content"), OrderCreateResultBean.class);
                        view.orderCreateDetail(orderCreateResultBean);
                    } else {
                        // Any other flag passes the code and the server's content text to the view
                        // as the error message.
                        view.handleErrorInfo(flag,jsonObject.getString("content"));
                    }
                } catch (JSONException e) {
                    view.error(e);
                    e.printStackTrace();
                }
                view.hideLoading();
            }

            @Override
            public void error(Throwable throwable) {
                view.error(throwable);
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, paramMap, valueMap);

    }

    /**
     * 确认订单
     * @param tsid
     */
    @Override
    public void orderAffirm(String tsid){
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        // Confirm action: the order id goes in the parameter map as tsid, while the credential
        // goes in the body.
        paramMap.put("padapi", "order-order_confirm.php");
        paramMap.put("tsid", tsid);
        HashMap<String, String> valueMap = new HashMap<>();
        valueMap.put("encpass", Provider.readEncpass());
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    if (TextUtils.equals(flag, "001")){
                        String content = jsonObject.getString("content");
                        OrderAffirmResultBean orderAffirmResultBean = JsonParseUtils.json2Obj(content, OrderAffirmResultBean.class);
                        view.orderAffirmResult(orderAffirmResultBean);

                    }else {
                        view.handleErrorInfo(flag,jsonObject.getString("content"));
                    }
                } catch (JSONException e) {
                    view.error(e);
                    e.printStackTrace();
                }
                view.hideLoading();
            }

            @Override
            public void error(Throwable throwable) {
                // Loading is hidden before the failure is reported, so the indicator does not stay
                // up when no reply arrives.
                view.hideLoading();
                view.error(throwable);
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX,paramMap, valueMap);
    }

    /**
     * 支付之后如果发送给声优
     * @param tsid
     */
    @Override
    public void orderHandler(String tsid) {
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi", "order-order_handler.php");
        // The id is sent under the key oid, not under tsid.
        paramMap.put("oid", tsid);
        HashMap<String, String> valueMap = new HashMap<>();
        valueMap.put("encpass", Provider.readEncpass());
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    if (TextUtils.equals(flag, "001")){
                         // On success the raw content string goes to the view without being
                         // parsed.
                         view.orderHandlerResult(jsonObject.getString("content"));
                    }else {
                        // A failed handler call is reported twice: payError gets the server text,
                        // and handleErrorInfo gets the flag and the text.
                        view.payError(jsonObject.getString("content"));
                        view.handleErrorInfo(flag,jsonObject.getString("content"));

                    }
                } catch (JSONException e) {
                    view.error(e);
                    // A parse failure has no server text, so payError gets a fixed message.
                    view.payError("支付失败");
                    e.printStackTrace();
                }
                view.hideLoading();
            }

            @Override
            public void error(Throwable throwable) {
                view.payError("支付失败");
                view.error(throwable);
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, paramMap, valueMap);
    }

    /**
     * 详情请求
     * @param tsid
     */
    @Override
    public void orderDetail(String tsid) {
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi", "order-order_info.php");
        // Like orderHandler, the detail request sends the id under oid.
        paramMap.put("oid", tsid);
        HashMap<String, String> valueMap = new HashMap<>();
        valueMap.put("encpass", Provider.readEncpass());
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    if (TextUtils.equals(flag, "001")){
                        String content = jsonObject.getString("content");
                        OrderDetailBean orderDetailBean = JsonParseUtils.json2Obj(content, OrderDetailBean.class);
                        view.orderDetail(orderDetailBean);
                    }else {
                        view.handleErrorInfo(flag,jsonObject.getString("content"));
                    }
                } catch (JSONException e) {
                    view.error(e);
                    e.printStackTrace();
                }
                view.hideLoading();
            }

            @Override
            public void error(Throwable throwable) {
                view.error(throwable);
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, paramMap, valueMap);
    }

    /************************WeChatPay************************/
    /**
     * 获取微信支付信息（业务订单号和跳转链接）
     */
    @Override
    public void loadWeChatPay(String obj,String random){
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi", "xxff-oc.php");
        HashMap<String, String> valueMap = new HashMap<>();
        valueMap.put("encpass", Provider.readEncpass());
        // The obj and random arguments go into the body under the keys r and act.
        valueMap.put("r", VoiceConstant.getSafePostParam(obj));
        valueMap.put("act", VoiceConstant.getSafePostParam(random));
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    // Loading is hidden before parsing, so it is cleared even when the reply fails
                    // to parse.
                    view.hideLoading();
                    LogUtils.e("微信充值","result:"+result);
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    if ("001".equals(flag)) {// 微信充值创建成功;拿到orderNo和mwebUrl，加载跳转微信
                        JSONObject contentJson = jsonObject.getJSONObject("content");
                        String orderNo = contentJson.getString("order_no");
                        String mwebUrl = contentJson.getString("mweb_url");
                        // A success flag with an empty mweb_url is treated as a failure with the
                        // local code 401, because there is no page to load.
                        if (!TextUtils.isEmpty(mwebUrl)) {
                            view.loadWeChatPayOK(orderNo, mwebUrl);
                        } else {
                            view.payError("支付失败");
                            view.handleErrorInfo("401", "充值失败01");
                        }
                    } else{
                        // Server failures go to both payError and handleErrorInfo, using the
                        // server's content text.
                        view.payError(jsonObject.getString("content"));
                        view.handleErrorInfo(flag,jsonObject.getString("content"));

                    }
                } catch (JSONException e) {
                    view.error(e);
                    view.payError("支付失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable throwable) {
                view.hideLoading();
                view.error(throwable);
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, paramMap, valueMap);

    }

    @Override
    public void getWeChatPayResult(String obj) {
        orderNo = obj;
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi", "xxff-res.php");
        HashMap<String, String> valueMap = new HashMap<>();
        valueMap.put("encpass", Provider.readEncpass());
        // The order number returned by loadWeChatPay is sent as oid.
        valueMap.put("oid", obj);
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    if (view!=null){
                        // Loading is hidden on every reply, including replies that schedule
                        // another query.
                        view.hideLoading();
                    }
                    LogUtils.e("微信充值","微信充值结果result:"+result);
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    if (view!=null){
                        if ("001".equals(flag)){// 业务订单结果获取成功
                            JSONObject contentJson = jsonObject.getJSONObject("content");
                            // This local order_no from the reply shadows the field, and it is the
                            // id the delayed re-query sends.
                            String orderNo = contentJson.getString("order_no");
                            String msg = contentJson.getString("msg");
                            if ("1".equals(contentJson.getString("status"))) {// 微信充值成功
                                retryCount = 0;
                                view.weChatPaySucess(msg);
                            } else {// 尚未成功，最多重试4次获取支付结果
                                // With retryCount starting at 0, an unconfirmed payment gets the
                                // first query plus 4 re-queries, 5 requests about 2 seconds apart.
                                // On the fifth reply 4 is not below 4, so the failure branch runs.
                                if (retryCount < 4) {
                                    retryCount++;
                                    // The re-query is sent 2 seconds after this answer, so a
                                    // payment confirmed meanwhile is found.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Calls the whole method again, which builds a fresh
                                            // request. retryCount carries over because it is a
                                            // field.
                                            getWeChatPayResult(orderNo);
                                        }
                                    }, 2000);
                                } else {
                                    retryCount = 0;
                                    // The msg from the last reply is shown both as the pay error
                                    // and as the 401 error.
                                    view.payError(msg);
                                    view.handleErrorInfo("401",msg);
                                }
                            }

                        }else {
                            // A non-success flag ends polling at once, with no retry.
                            retryCount = 0;
                            view.payError("支付失败");
                            view.handleErrorInfo("401",jsonObject.getString("content"));
                        }
                    }
                } catch (JSONException e) {
                    // A parse error also ends the poll and clears the counter.
                    retryCount = 0;
                    if (view!=null){
                        view.payError("支付失败");
                        view.error(e);
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void error(Throwable throwable) {
                // A transport failure ends the poll, because no re-query is scheduled from this
                // path.
                retryCount = 0;
                view.hideLoading();
                view.error(throwable);
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, paramMap, valueMap);
    }
}
