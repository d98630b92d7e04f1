/*
 * Requests the room poster list and selects a poster, both through room-roomPosterList.php, with
 * act show or using telling them apart. Each call builds its parameter map, creates the Retrofit
 * service for URL_MOBILE, and moves delivery through rxSchedulerToMain. It then subscribes the
 * observer stored by the matching setter, so that setter must run before the call.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.PosterListBean;
import cn.v6.garnetro.request.api.RoomPosterListApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class RoomPosterListRequest {

    /**
     * Each observer serves one request method; replacing it only affects later calls, since
     * subscribe reads the field at call time.
     */
    private ObserverCancelableImpl<PosterListBean> showPosterCallBack;
    private ObserverCancelableImpl<String> usingPosterCallBack;

    public void setShowPosterListCallBack(ObserverCancelableImpl<PosterListBean> callBack) {
        showPosterCallBack = callBack;
    }

    public void setUsingPosterListCallBack(ObserverCancelableImpl<String> callBack){
        usingPosterCallBack = callBack;
    }

    /**
     * Returns without any request or callback when no user is logged in, so the observer receives
     * nothing in that case.
     */
    public void getShowPosters() {
        if(!UserInfoUtils.isLogin()){
            return;
        }
        Map<String, String> map = new HashMap<>();

        map.put("padapi", "room-roomPosterList.php");
        map.put("act", "show");
        map.put("logiuid", UserInfoUtils.getLoginUID());
        map.put("encpass", Provider.readEncpass());

        RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE)
                .create(RoomPosterListApi.class)
                .showPosters(map)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(showPosterCallBack);
    }

    public void usingPoster(String posterId){
        if(!UserInfoUtils.isLogin()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("padapi", "room-roomPosterList.php");
        map.put("act", "using");
        // pid carries the chosen poster id, and the server reply reaches usingPosterCallBack as a
        // String.
        map.put("pid", posterId);
        map.put("logiuid", UserInfoUtils.getLoginUID());
        map.put("encpass", Provider.readEncpass());
        RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE)
                .create(RoomPosterListApi.class)
                .usingPosters(map)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(usingPosterCallBack);
    }
}
