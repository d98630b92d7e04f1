/*
 * Declares a GET to index.php, and its reply is read as OnLineServiceBean inside HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.OnLineServiceBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 在线服务
 * <p>
 * 获取联系方式
 */
public interface OnLineServiceListApi {
    /**
     * The map provides the whole query string, and a null key or value in it makes Retrofit throw.
     */
    @GET("index.php")
    Observable<HttpContentBean<OnLineServiceBean>> getOnLineServiceList(@QueryMap Map<String, String> params);
}
