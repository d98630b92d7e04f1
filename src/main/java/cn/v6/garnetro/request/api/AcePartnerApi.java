/*
 * Declares one Retrofit call that posts to index.php, splitting its inputs between URL query
 * parameters and form-encoded body fields.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * RealRequest
 * <p>
 * 主播卡
 *
 */
public interface AcePartnerApi {
    /**
     * No request is sent until the returned Observable is subscribed to. A null map, or a null
     * value in either map, makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<String>> sendAceCard(@QueryMap Map<String, String> params, @FieldMap Map<String, String> encparams);
}
