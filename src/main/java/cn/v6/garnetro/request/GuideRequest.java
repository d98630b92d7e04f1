/*
 * Fetches guide data for a position pos and value t and hands the GuideBean response to the
 * observer passed with each call. Retrofit is built once with the GSON converter. The base
 * parameters plus padapi, encpass, pos and t all travel in one map, and the result is delayed 5 ms
 * before the scheduler switch.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.bean.GuideBean;
import cn.v6.garnetro.request.api.GuideApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 *
 * 功能：引导
 * 项目包：cn.v6.garnetro.request
 * 类名：GuideRequest
 */
public class GuideRequest {

    private final Retrofit retrofit;

    public GuideRequest() {
        retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE);
    }

    public void getGuideData(String t, String pos, ObserverCancelableImpl<GuideBean> observer){
        GuideApi api = retrofit.create(GuideApi.class);
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("padapi","room-getNewNotifyNum.php");
        // encpass travels inside the map here because getGuideData takes only the map.
        params.put("encpass", Provider.readEncpass());
        params.put("pos", pos);
        params.put("t", t);
        Observable<HttpContentBean<GuideBean>> componentOrder = api.getGuideData(params);
        // delay comes before compose, so although RxJava runs it on its computation
        // scheduler, the observer is still called 5 ms later on the main thread.
        componentOrder.delay(5, TimeUnit.MILLISECONDS)
                .compose(RxSchedulersUtil.<HttpContentBean<GuideBean>>rxSchedulerToMain())
                .subscribe(observer);
    }

}
