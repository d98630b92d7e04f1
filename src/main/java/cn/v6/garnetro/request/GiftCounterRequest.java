/*
 * Wraps three calls to the same gift-count switch script, each taking its own observer per call
 * rather than a stored one. The Retrofit instance is built once in the constructor with the GSON
 * converter and reused. The API proxy is created anew on each call. Opening sends propId and num,
 * closing sends only type, and the info query sends type and expects a GiftCounterBean instead of
 * a String.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.bean.GiftCounterBean;
import cn.v6.garnetro.request.api.GiftCounterApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 *
 * 项目包：cn.v6.garnetro.request
 * 类名：GiftCounterRequest
 */
public class GiftCounterRequest {

    private final Retrofit retrofit;

    public GiftCounterRequest() {
        retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE);
    }

    public void openGiftCounter(String type, String name, ObserverCancelableImpl<String> observer){
        GiftCounterApi api = retrofit.create(GiftCounterApi.class);
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("padapi","room-setRoomGiftCountSwitch.php");
        // The type argument goes under propId and name under num, so the argument names differ
        // from the keys the server receives.
        params.put("propId", type);
        params.put("num", name);
        Observable<HttpContentBean<String>> componentOrder = api.apiGiftCounter(Provider.readEncpass(), params);
        componentOrder.compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(observer);
    }

    public void closeGiftCounter(String type, ObserverCancelableImpl<String> observer){
        GiftCounterApi api = retrofit.create(GiftCounterApi.class);
        // This map starts empty rather than from getBaseParamMap, so apart from the encpass
        // argument only padapi and type are sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("padapi","room-setRoomGiftCountSwitch.php");
        params.put("type", type);
        Observable<HttpContentBean<String>> componentOrder = api.apiGiftCounter(Provider.readEncpass(), params);
        componentOrder.compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(observer);
    }


    public void getGiftCounterInfo(String type, ObserverCancelableImpl<GiftCounterBean> observer){
        GiftCounterApi api = retrofit.create(GiftCounterApi.class);
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("padapi","room-setRoomGiftCountSwitch.php");
        params.put("type", type);
        // Calls getGiftCounter instead of apiGiftCounter, so the same script's response is parsed
        // as GiftCounterBean.
        Observable<HttpContentBean<GiftCounterBean>> componentOrder = api.getGiftCounter(Provider.readEncpass(), params);
        componentOrder.compose(RxSchedulersUtil.<HttpContentBean<GiftCounterBean>>rxSchedulerToMain())
                .subscribe(observer);
    }

}
