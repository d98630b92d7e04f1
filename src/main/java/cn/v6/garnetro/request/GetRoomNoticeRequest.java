/*
 * Requests the room notice for the value t and delivers the parsed RoomNoticeBean response to the
 * observer given at construction. Each call builds the API through getAsyncRetrofit, adds padapi
 * and t to the base parameters, and subscribes through the library's scheduler transformer.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.RoomNoticeBean;
import cn.v6.garnetro.request.api.GetRoomNoticeApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.HashMap;

import io.reactivex.Observable;

public class GetRoomNoticeRequest {
    private ObserverCancelableImpl<RoomNoticeBean> observer;

    public GetRoomNoticeRequest(ObserverCancelableImpl<RoomNoticeBean> observer) {
        this.observer = observer;
    }

    public void getRoomNotice(String t) {
        GetRoomNoticeApi api = RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE).
                create(GetRoomNoticeApi.class);
        HashMap<String, String> commonParamMap = HttpParamUtils.getBaseParamMap();
        commonParamMap.put("padapi", "room-getRoomNotice.php");
        // t is passed through as given, with no check.
        commonParamMap.put("t", t);
        Observable<HttpContentBean<RoomNoticeBean>> getGiftListObservable = api.getRoomNotice(commonParamMap);
        getGiftListObservable.compose(RxSchedulersUtil.<HttpContentBean<RoomNoticeBean>>rxSchedulerToMain())
                .subscribe(observer);
    }
}
