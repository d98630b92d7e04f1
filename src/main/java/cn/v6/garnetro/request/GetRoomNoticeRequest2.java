/*
 * Sends the same room notice request as GetRoomNoticeRequest, but builds Retrofit with the STRING
 * converter, so the observer receives the response body as an unparsed String. Each call sends the
 * base map plus padapi and t, and subscribes the single ObserverCancelableImpl2 from the
 * constructor.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.request.api.GetRoomNoticeApi2;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl2;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.HashMap;

import io.reactivex.Observable;

public class GetRoomNoticeRequest2 {
    private ObserverCancelableImpl2 observer;

    public GetRoomNoticeRequest2(ObserverCancelableImpl2 observer) {
        this.observer = observer;
    }

    public void getRoomNotice(String t) {
        GetRoomNoticeApi2 api = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_MOBILE).
                create(GetRoomNoticeApi2.class);
        HashMap<String, String> commonParamMap = HttpParamUtils.getBaseParamMap();
        commonParamMap.put("padapi", "room-getRoomNotice.php");
        commonParamMap.put("t", t);
        // The result is a plain String, so any parsing happens in the observer.
        Observable<String> getGiftListObservable = api.getRoomNotice(commonParamMap);
        getGiftListObservable.compose(RxSchedulersUtil.<String>rxSchedulerToMain())
                .subscribe(observer);
    }
}
