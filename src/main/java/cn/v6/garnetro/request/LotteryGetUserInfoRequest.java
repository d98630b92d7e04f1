/*
 * Fetches a user's info for the lottery module in a given room. It passes the script name as a
 * path argument instead of a padapi parameter. Outcomes are relayed to the callback given at
 * construction: success, thrown errors and server error codes each map to the callback method of
 * the same kind.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.bean.LotteryUserInfoBean;
import cn.v6.garnetro.request.api.LotteryGetUserInfoApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 抽奖新模块，获取用户信息
 */
public class LotteryGetUserInfoRequest {

    /**
     * Handed to the API method as its path argument, and not added to the parameter map.
     */
    private String apiPath = "api-getUserInfo.php";
    RetrofitCallBack callback;

    public LotteryGetUserInfoRequest(RetrofitCallBack callback) {
        this.callback = callback;
    }

    public void getLotteryUserInfo(String rid) {
        // A fresh async GSON Retrofit and proxy are obtained on every call, so nothing is cached
        // between requests.
        LotteryGetUserInfoApi api = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE).create(LotteryGetUserInfoApi.class);
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        // Only rid is added to the base map here, with no encpass or logiuid.
        params.put("rid", rid);

        Observable<HttpContentBean<LotteryUserInfoBean>> observable = api.getLotteryUserInfo(apiPath, params);

        // The observer unwraps the HttpContentBean content before onSucceed. The anonymous
        // callback only forwards each event to the outer callback.
        ObserverCancelableImpl<LotteryUserInfoBean> observer = new ObserverCancelableImpl<>(new RetrofitCallBack<LotteryUserInfoBean>() {
            @Override
            public void onSucceed(LotteryUserInfoBean o) {
                handleSuccess(o);
            }

            public void handleSuccess(LotteryUserInfoBean bean) {
                callback.onSucceed(bean);
            }

            @Override
            public void error(Throwable e) {
                callback.error(e);
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                callback.handleErrorInfo(code, msg);
            }
        });
        // Results are delivered on the main thread, so the outer callback may touch UI.
        observable.compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(observer);
    }
}
