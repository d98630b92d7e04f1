/*
 * Declares a GET to index.php that returns a list of VeilBean items in an HttpContentBean wrapper.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.VeilBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CallVeilApi {
    /**
     * Each map entry becomes a query parameter, so an empty map sends the request with no query
     * string.
     */
    @GET("index.php")
    Observable<HttpContentBean<List<VeilBean>>> getVeilBeans(@QueryMap Map<String, String> params);
}
