/*
 * Runs two requests for a grab event in a room: getRunningEvent fetches the event running for
 * ruid, and grabGift submits a grab for an event id. Each result goes to an observer stored
 * through its setter. The matching setter must be called before the request, because the field
 * goes straight to subscribe and RxJava rejects a null observer. Every call builds a fresh
 * Retrofit and API proxy.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.bean.GrabGiftClickResultBean;
import cn.v6.garnetro.bean.GrabGiftEventBean;
import cn.v6.garnetro.request.api.GrabGiftApi;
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
 * 功能：抢宝箱
 * 项目包：cn.v6.garnetro.request
 * 类名：GrabGiftRequest
 */
public class GrabGiftRequest {

    /**
     * Set through setGetRunningActivityCallBack. Replacing it affects only getRunningEvent calls
     * made afterwards.
     */
    private ObserverCancelableImpl<GrabGiftEventBean> runningEventObserver;
    private ObserverCancelableImpl<GrabGiftClickResultBean> grabClickObserver;

    public void getRunningEvent(String ruid) {
        HashMap<String, String> map = HttpParamUtils.getBaseParamMap();
        map.put("padapi", "room-grabEvent-runInfo.php");
        map.put("ruid", ruid);

        Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE);
        GrabGiftApi grabGiftApi = retrofit.create(GrabGiftApi.class);
        Observable<HttpContentBean<GrabGiftEventBean>> runningEvent = grabGiftApi.getRunningEvent(Provider.readEncpass(), map);
        runningEvent.compose(RxSchedulersUtil.<HttpContentBean<GrabGiftEventBean>>rxSchedulerToMain())
                .subscribe(runningEventObserver);

    }

    public void grabGift(String id, String ruid) {

        HashMap<String, String> map = HttpParamUtils.getBaseParamMap();
        map.put("padapi", "room-grabEvent-doGrab.php");
        // The id argument goes under eventId, and ruid is sent the same way as in getRunningEvent.
        map.put("eventId", id);
        map.put("ruid", ruid);

        Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE);
        GrabGiftApi grabGiftApi = retrofit.create(GrabGiftApi.class);
        Observable<HttpContentBean<GrabGiftClickResultBean>> grabGiftObservable = grabGiftApi.grabGift(Provider.readEncpass(), map);
        grabGiftObservable.compose(RxSchedulersUtil.<HttpContentBean<GrabGiftClickResultBean>>rxSchedulerToMain())
                .subscribe(grabClickObserver);

    }

    public void setGetRunningActivityCallBack(ObserverCancelableImpl<GrabGiftEventBean> runningEventObserver) {
        this.runningEventObserver = runningEventObserver;
    }

    public void setGrabGiftClickCallBack(ObserverCancelableImpl<GrabGiftClickResultBean> grabClickObserver) {
        this.grabClickObserver = grabClickObserver;
    }
}
