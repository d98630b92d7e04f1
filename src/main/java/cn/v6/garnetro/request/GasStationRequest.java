/*
 * Fetches the welfare list from the room-getWelfareList script and delivers it to the caller's
 * observer as a list of GasStationBean.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.GasStationBean;
import cn.v6.garnetro.request.api.GasStationApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;

public class GasStationRequest {
    //异步OkHttpClient配置
    private final Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE);

    /**
     * 获取加油站列表
     *
     * @param observer
     */
    public void getGasStation(ObserverCancelableImpl<List<GasStationBean>> observer) {
        // encpass is read anew on each call. The GasStationApi proxy is built from the Retrofit
        // instance that this object creates once, and the request starts only when subscribe
        // attaches the observer.
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi", "room-getWelfareList.php");
        paramMap.put("encpass", Provider.readEncpass());

        retrofit.create(GasStationApi.class)
                .getGasStation(paramMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(observer);
    }
}
