/*
 * Posts a user info request to /dt/index.php with query parameters and form fields, returning the
 * raw response as a String.
 */
package cn.v6.garnetro.v6library.request.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UserInfoApi {
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<String>getUserInfo(@QueryMap Map<String, String> queryMap,@FieldMap Map<String, String> fieldMap);
}
