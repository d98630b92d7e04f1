/*
 * Declares one GET to index.php, and its reply is converted into LiveFinishBean inside
 * HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.LiveFinishBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Every parameter travels in the query string.
 */
public interface LiveFinishApi {
    /**
     * 结束直播数据
     */
    @GET("index.php")
    Observable<HttpContentBean<LiveFinishBean>> getEndLiveData(@QueryMap Map<String, String> params);
}
