/*
 * Sends one report form on an async GSON Retrofit client, delivers on the main thread and passes
 * every result to the observer built from the caller's callback.
 */
package cn.v6.smallvideo.request;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.smallvideo.request.api.ReportVideoApi;

import java.util.HashMap;

/**
 * Reports a small video with a reason type (minivideo-report.php); the result is the server's
 * message.
 */
public class ReportVideoRequest {

    private final ObserverCancelableImpl<String> observer;

    @SuppressWarnings("unchecked")
    public ReportVideoRequest(RetrofitCallBack callBack) {
        // The observer is built once, so repeated report calls share the one callback.
        this.observer = new ObserverCancelableImpl<String>(callBack);
    }

    public void report(String videoId, int type) {
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("padapi", "minivideo-report.php");
        params.put("vid", videoId);
        // The numeric reason is sent as decimal text, so type 3 becomes "3". Any int is accepted
        // without a check.
        params.put("type", String.valueOf(type));
        // Login values are read on each call from UserInfoUtils and Provider.
        params.put("logiuid", UserInfoUtils.getLoginUID());
        params.put("encpass", Provider.readEncpass());
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(ReportVideoApi.class).report(params)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(observer);
    }
}
