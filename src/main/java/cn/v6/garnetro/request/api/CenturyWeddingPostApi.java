/*
 * Declares one form-encoded POST to index.php, and its result is read as an HttpContentBean of
 * String.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 世纪婚礼 发送砸蛋请求
 */
public interface CenturyWeddingPostApi {
    /**
     * padapi is the only URL parameter, and every encparams entry travels in the body.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<String>> sendCenturyWeddingPost(
            @Query("padapi") String padapi, @FieldMap Map<String, String> encparams);
}
