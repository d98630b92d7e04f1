/*
 * Declares one GET to index.php that hands back the raw response as a String.
 */
package cn.v6.garnetro.request.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * No HttpContentBean wrapper is applied, so callers parse the text themselves.
 */
public interface ConfigUpdateApi {
    /**
     * 获取版本更新信息
     */
    @GET("index.php")
    Observable<String> getConfigUpdate(@QueryMap Map<String, String> params);
}
