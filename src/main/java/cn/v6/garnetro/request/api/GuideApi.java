/*
 * Declares a GET to index.php, and its reply is converted into GuideBean inside HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.GuideBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * RealRequest
 * <p>
 * 新手引导
 */
public interface GuideApi {
    /**
     * A null map, or a null key or value in it, makes Retrofit throw when the call is built.
     */
    @GET("index.php")
    Observable<HttpContentBean<GuideBean>> getGuideData(@QueryMap Map<String, String> params);
}
