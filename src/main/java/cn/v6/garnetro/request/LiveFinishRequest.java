/*
 * Fetches the data shown on the page after a live stream ends. It adds the padapi and the stored
 * encpass to the base parameters and calls LiveFinishApi through an async GSON Retrofit on
 * URL_MOBILE. The caller's observer is subscribed directly with results switched to the main
 * thread, so it receives the outcome and can cancel.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.LiveFinishBean;
import cn.v6.garnetro.request.api.LiveFinishApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;

import retrofit2.Retrofit;

/**
 * 用途：直播结束页请求
 */
public class LiveFinishRequest {
    /**
     * Built once per instance, and a new API proxy is created from it on every getEndLiveData
     * call.
     */
    private final Retrofit retrofit;

    public LiveFinishRequest() {
        retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE);
    }

    public void getEndLiveData(ObserverCancelableImpl<LiveFinishBean> cancelable){
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("padapi", "api-room-getEndLiveData.php");
        params.put("encpass", Provider.readEncpass());
        // The caller owns the observer and therefore its success, error and disposal handling.
        // This class keeps no reference to it.
        retrofit.create(LiveFinishApi.class).getEndLiveData(params)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(cancelable);
    }
}
