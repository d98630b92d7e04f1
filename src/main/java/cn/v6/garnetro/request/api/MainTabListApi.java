/*
 * Declares a GET to /dt/index.php at the host root that returns the raw body as a String for the
 * caller to parse.
 */
package cn.v6.garnetro.request.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MainTabListApi {
    @GET("/dt/index.php")
    Observable<String> getMainTabList(@QueryMap Map<String, String> params);
}
