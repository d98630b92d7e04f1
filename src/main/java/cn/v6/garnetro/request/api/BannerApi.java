/*
 * Declares a GET that fetches a list of EventBean items inside an HttpContentBean wrapper.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 首页 - lp - banner和其他活动
 * <p>
 * 封面页轮播图 +滚动活动
 */
public interface BannerApi {
    /**
     * Because of the leading slash, this path resolves against the host root, and any path in the
     * base URL is dropped.
     */
    @GET("/dt/index.php")
    Observable<HttpContentBean<List<EventBean>>> getBanner(@QueryMap Map<String, String> params);
}
