/*
 * Declares two GETs for the app start ad, which differ in path and in result type.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.AppStartAdBean;
import cn.v6.garnetro.bean.RAppStartbean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 获取app 启动广告
 */
public interface GetAppStartAdApi {
    /**
     * The relative path index.php resolves under the base URL, and the reply is read as
     * AppStartAdBean.
     */
    @GET("index.php")
    Observable<HttpContentBean<AppStartAdBean>> getAppStartAd(@QueryMap Map<String, String> params);

    /**
     * The leading slash targets /dt/index.php at the host root instead, and the reply is read as
     * RAppStartbean.
     */
    @GET("/dt/index.php")
    Observable<HttpContentBean<RAppStartbean>> getAppStartAd_Radio(@QueryMap Map<String, String> params);
}
