/*
 * Posts a wallet request to /dt/index.php with query parameters and form fields, emitting the raw
 * response as a String.
 */
package cn.v6.garnetro.v6library.request.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 返回是String
 */
public interface RMyWalletApi {
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<String> loadMyWalletData(@QueryMap Map<String, String> queryMap,@FieldMap Map<String, String> fieldMap);
}
