/*
 * Retrofit declaration of one GET to index.php relative to the base URL; every query parameter
 * comes from the caller's map.
 */
package cn.v6.garnetro.login.request.api;

import cn.v6.garnetro.login.beans.InternationalBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface InternationalCodeApi {
    @GET("index.php")
    Observable<HttpContentBean<List<InternationalBean>>> getCodeList(@QueryMap Map<String, String> map);
}
