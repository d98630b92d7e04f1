/*
 * Fetches a room's type for a given uid from the mobile endpoint with Retrofit and RxJava, then
 * hands the decoded RoomTypeBean to the CallBack given at construction. Only onNext is overridden,
 * so errors are left to CustomObserver's own handling.
 */
package cn.v6.garnetro.v6library.request;

import android.app.Activity;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.bean.RoomTypeBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.request.api.RoomTypeApi;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

public class RoomTypeRequest {
    CallBack<RoomTypeBean> callBack;

    public RoomTypeRequest(CallBack<RoomTypeBean> callBack) {
        this.callBack = callBack;
    }

    public void getRoomType(Activity context,String uid) {
        RoomTypeApi roomTypeApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(RoomTypeApi.class);
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi","room-getRoomType.php");
        // uid goes in unchanged, next to padapi, inside the shared base parameter map.
        paramMap.put("uid", uid);
        roomTypeApi.getRoomType(paramMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new CustomObserver<HttpContentBean<RoomTypeBean>>(context) {
                    @Override
                    public void onNext(@NonNull HttpContentBean<RoomTypeBean> bean) {
                        handleRoomType(bean);
                    }

                    public void handleRoomType(@NonNull HttpContentBean<RoomTypeBean> bean) {
                        // Content is forwarded without a null check, so the callback may receive
                        // null.
                        callBack.onSucceed(bean.getContent());
                    }
                });
    }
}
