/*
 * Declares a POST to index.php that returns a list of GasStationBean inside an HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.GasStationBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 获取加油站信息
 */
public interface GasStationApi {
    /**
     * This POST is not form-encoded, so every param goes into the query string and it declares no
     * body fields.
     */
    @POST("index.php")
    Observable<HttpContentBean<List<GasStationBean>>> getGasStation(@QueryMap Map<String,String> params);
}
