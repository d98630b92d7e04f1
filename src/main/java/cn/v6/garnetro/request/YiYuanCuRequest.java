/*
 * Makes two requests to the mobile endpoint, with the API name passed in the padapi parameter
 * along with the stored login uid and encpass. getYiYuanCuConfig fetches the popup configuration
 * as raw text, parses it by hand with org.json into a YiYuanCuConfigBean, and reports through the
 * CallBack given to the constructor. Transport, server and parse failures are turned into
 * handleErrorInfo or error calls. clickCloseAction posts a close event and does nothing with the
 * outcome.
 */
package cn.v6.garnetro.request;

import android.support.annotation.NonNull;

import cn.v6.garnetro.bean.YiYuanCuConfigBean;
import cn.v6.garnetro.request.api.YiYuanCuApi;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import com.google.gson.JsonSyntaxException;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import cn.v6.garnetro.v6library.network.ServerException;

import java.util.HashMap;
import java.util.Map;

/**
 * 一元促接口
 */
public class YiYuanCuRequest {
    /**
     * May be null; every use below checks it, so a null callback simply discards results.
     */
    CallBack<YiYuanCuConfigBean> callBack;

    public YiYuanCuRequest(CallBack<YiYuanCuConfigBean> callBack) {
        this.callBack = callBack;
    }
    
    public void getYiYuanCuConfig(@NonNull String referWay , @NonNull String fromPage) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("padapi", "event-yiyuancu-getPopupInfo.php");
        params.put("tuid", referWay);
        params.put("fromPage", fromPage);
        // The uid is read from Provider with the application context held by ContextHolder.
        params.put("logiuid", Provider.readId(ContextHolder.getContext()));
        params.put("encpass", Provider.readEncpass());

        // The STRING converter hands over the body as raw text, which parseConfig interprets; Gson
        // does not map it to a bean.
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING,  UrlStrs.URL_MOBILE)
                .create(YiYuanCuApi.class)
                .getYiYuanCuConfig(params)
                .compose(RxSchedulersUtil.<String>rxSchedulerToMain())
                .subscribe(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        parseConfig((String)o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A ServerException carries a server code and message, which go to
                        // handleErrorInfo rather than error.
                        if (e instanceof ServerException) {
                            ServerException ex = (ServerException) e;
                            if (callBack != null) {
                                callBack.handleErrorInfo(ex.getErrorCode(), ex.getMessage());
                            }
                        } else {
                            if (callBack != null) {
                                // Parse failures map to 1007 and all other failures to 1006, the
                                // same two codes that parseConfig uses for its own failures.
                                if (e instanceof JSONException || e instanceof JsonSyntaxException) {
                                    callBack.error(1007);
                                } else {
                                    callBack.error(1006);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void parseConfig(String s) {
                        // The literal body "fail" is treated as error 1006 before any JSON parsing
                        // is attempted.
                        if ("fail".equals(s)) {
                            if (callBack != null) {
                                callBack.error(1006);
                            }
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString gives an empty string when flag is missing, so such a body
                            // takes the else branch rather than throwing.
                            String flag = jsonObject.optString("flag");
                            if ("001".equals(flag)) {
                                // getJSONObject throws if content is absent or not an object. For
                                // example, {"flag":"001","content":"x"} ends in the catch block
                                // and error(1007).
                                jsonObject = jsonObject.getJSONObject("content");
                                YiYuanCuConfigBean yiYuanCuConfigBean = new YiYuanCuConfigBean();
                                // Every field uses optString, so a missing key becomes an empty
                                // string instead of failing, and numbers or objects arrive as
                                // their string form.
                                yiYuanCuConfigBean.setImg_font_size(jsonObject.optString("img_font_size"));
                                yiYuanCuConfigBean.setImg_font_color(jsonObject.optString("img_font_color"));
                                yiYuanCuConfigBean.setIco_font_color(jsonObject.optString("ico_font_color"));
                                yiYuanCuConfigBean.setIco_font_size(jsonObject.optString("ico_font_size"));
                                yiYuanCuConfigBean.setIco(jsonObject.optString("ico"));
                                yiYuanCuConfigBean.setImg(jsonObject.optString("img"));
                                yiYuanCuConfigBean.setSucc_img(jsonObject.optString("succ_img"));
                                yiYuanCuConfigBean.setRec_url(jsonObject.optString("rec_url"));
                                yiYuanCuConfigBean.setMoney(jsonObject.optString("money"));
                                yiYuanCuConfigBean.setCountdown(jsonObject.optString("countdown"));
                                yiYuanCuConfigBean.setStatus(jsonObject.optString("status"));
                                yiYuanCuConfigBean.setIsPolling(jsonObject.optString("isPolling"));
                                yiYuanCuConfigBean.setActionVal(jsonObject.optString("actionVal"));
                                yiYuanCuConfigBean.setActionType(jsonObject.optString("actionType"));
                                yiYuanCuConfigBean.setChannel_type(jsonObject.optString("channel_type"));
                                yiYuanCuConfigBean.setOrder_info(jsonObject.optString("order_info"));
                                yiYuanCuConfigBean.setCoin6(jsonObject.optString("coin6"));

                                if (callBack != null) {
                                    callBack.onSucceed(yiYuanCuConfigBean);
                                }
                            } else {
                                // On a flag other than 001, the flag becomes the error code and
                                // content becomes the message; if content is an object, optString
                                // passes on its JSON text.
                                if (callBack != null) {
                                    callBack.handleErrorInfo(flag, jsonObject.optString("content"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.error(1007);
                            }
                        }
                    }
                });
    }
    
    /**
     * Sends only the stored credentials and the padapi name; the constructor's callback is not
     * used by this request.
     */
    public void clickCloseAction() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("padapi", "event-yiyuancu-clickCloseAction.php");
        params.put("logiuid", Provider.readId(ContextHolder.getContext()));
        params.put("encpass", Provider.readEncpass());
        
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING,  UrlStrs.URL_MOBILE)
                .create(YiYuanCuApi.class)
                .clickCloseAction(params)
                .compose(RxSchedulersUtil.<String>rxSchedulerToMain())
                .subscribe(new DisposableObserver<Object>() {
                    // Errors are ignored, so a failed close report has no visible effect.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((String)o);
                    }
                    
                    public void handleResult(String result) {
                    }
                });
    }
}
