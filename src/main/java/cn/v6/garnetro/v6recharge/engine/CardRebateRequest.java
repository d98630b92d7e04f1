/*
 * Asks the mobile server how much gold-card rebate a given value would earn, and passes the answer
 * to one registered callback. Callers set the callback with setRetrofitCallBack, then call
 * getRebate. getRebate builds the form, posts it through PayRebateApi and sends the content
 * string, the server error or the throwable to the callback's matching method. While no callback
 * is set, results are dropped.
 */
package cn.v6.garnetro.v6recharge.engine;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CardRebateRequest {


    /**
     * Read when each response arrives, not when getRebate starts, so replacing it while a request
     * is pending sends that result to the new callback.
     */
    RetrofitCallBack<String> callback;


    public void setRetrofitCallBack(RetrofitCallBack<String> callback) {
        this.callback = callback;
    }

    /**
     * 预查询金卡返点量
     */
    public void getRebate(String value) {
        // A new Retrofit service is created on every call, using the Gson converter and URL_MOBILE
        // as its base URL.
        PayRebateApi payRebateApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON,
                UrlStrs.URL_MOBILE).create(PayRebateApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("padapi", "user-prop-goldCard.php");
        map.put("logiuid", UserInfoUtils.getLoginUID());
        map.put("encpass", Provider.readEncpass());
        map.put("act", "checkReturnCoin6");
        // The caller's value is sent as is, without any checks.
        map.put("ovalue", value);
        payRebateApi.getRebate(map)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<String>>() {
                    @Override
                    public void onNext(HttpContentBean<String> stringHttpContentBean) {
                        // Only the bean's content string reaches onSucceed; the other fields of
                        // the bean are dropped.
                        deliver(stringHttpContentBean);
                    }

                    @Override
                    public void onServerError(String errorCode, String message) {
                        if (callback != null) {
                            callback.handleErrorInfo(errorCode, message);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if (callback != null) {
                            callback.error(e);
                        }
                    }

                    /**
                     * 处理数据
                     */
                    public void deliver(HttpContentBean<String> httpContentBean) {
                        if (callback != null) {
                            callback.onSucceed(httpContentBean.getContent());
                        }
                    }
                });
    }

    /**
     * Each map entry becomes one form field in the body of a POST to index.php, relative to the
     * base URL.
     */
    public interface PayRebateApi {
        @FormUrlEncoded
        @POST("index.php")
        Observable<HttpContentBean<String>> getRebate(@FieldMap Map<String, String> params);
    }
}
