/*
 * Declares one GET to index.php, and its reply is wrapped in HttpContentBean with an untyped
 * Object payload.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * deleteBlogPic
 */
public interface DeleteBlogPicApi {

    /**
     * Callers get no typed data back, only whatever the converter builds as an Object.
     */
    @GET("index.php")
    Observable<HttpContentBean<Object>> deleteBlogPic(@QueryMap Map<String, String> params);
}
