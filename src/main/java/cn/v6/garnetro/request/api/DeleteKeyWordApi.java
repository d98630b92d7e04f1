/*
 * Declares a form-encoded POST to index.php with padapi in the URL and encparams as body fields,
 * returning an HttpContentBean of String.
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
 * RealRequest
 * <p>
 * 删除/编辑屏蔽词
 */
public interface DeleteKeyWordApi {
    /**
     * A null encparams map, or a null value in it, makes Retrofit throw before anything is sent.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<String>> deleteShieldKeyWord(@Query("padapi") String padapi, @FieldMap Map<String, String> encparams);
}
