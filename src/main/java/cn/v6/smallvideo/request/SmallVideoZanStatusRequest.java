/*
 * Sends a status form for one video on an async GSON Retrofit client and delivers the parsed
 * ZanStatusBean on the main thread to an observer that the caller supplies.
 */
package cn.v6.smallvideo.request;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.smallvideo.bean.ZanStatusBean;
import cn.v6.smallvideo.request.api.SmallVideoZanStatusApi;

import java.util.HashMap;

/**
 * Whether the signed-in user has liked a small video (minivideo-zanStatus.php).
 */
public class SmallVideoZanStatusRequest {

    private final ObserverCancelableImpl<ZanStatusBean> observer;

    /**
     * Unlike the sibling requests, the caller builds the observer and so chooses how results are
     * handled. The same instance is subscribed on each getZanStatus call.
     */
    public SmallVideoZanStatusRequest(ObserverCancelableImpl<ZanStatusBean> observer) {
        this.observer = observer;
    }

    public void getZanStatus(String videoId) {
        // Starts from the shared base parameter map, then adds vid and the login values read at
        // call time.
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("padapi", "minivideo-zanStatus.php");
        params.put("vid", videoId);
        params.put("logiuid", UserInfoUtils.getLoginUID());
        params.put("encpass", Provider.readEncpass());
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(SmallVideoZanStatusApi.class).getZanStatus(params)
                .compose(RxSchedulersUtil.<HttpContentBean<ZanStatusBean>>rxSchedulerToMain())
                .subscribe(observer);
    }
}
