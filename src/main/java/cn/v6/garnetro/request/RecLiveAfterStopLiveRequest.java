/*
 * Asks the mobile endpoint for anchors to recommend after a live broadcast stops, for the given
 * uid. The caller's observer is subscribed directly with no wrapping, so decoding results and
 * handling errors belong entirely to it.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.RecommendAnchorUserInfo;
import cn.v6.garnetro.request.api.RecLiveAfterStopLiveApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.HashMap;

public class RecLiveAfterStopLiveRequest {
    /**
     * The same observer instance is subscribed again on every call to getRecommendData.
     */
    private ObserverCancelableImpl<RecommendAnchorUserInfo> observer;

    public RecLiveAfterStopLiveRequest(ObserverCancelableImpl<RecommendAnchorUserInfo> observer) {
        this.observer = observer;
    }

    public void getRecommendData(String uid){
        // The base parameters gain padapi naming the script and the uid of the stopped broadcast.
        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("padapi","getRecLiveAfterStopLive.php");
        baseParamMap.put("uid",uid);
        // The call is composed with the same rxSchedulerToMain transform as the other requests
        // before the observer is attached.
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(RecLiveAfterStopLiveApi.class)
                .recLiveAfterStopLive(baseParamMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(observer);
    }
}
