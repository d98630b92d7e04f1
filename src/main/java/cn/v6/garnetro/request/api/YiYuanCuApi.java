/*
 * Two POSTs to index.php send their map only in the query string and return raw String responses.
 */
package cn.v6.garnetro.request.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface YiYuanCuApi {
    @POST("index.php")
    Observable<String> getYiYuanCuConfig(@QueryMap Map<String, String> map);

    @POST("index.php")
    Observable<String> clickCloseAction(@QueryMap Map<String, String> map);
}
