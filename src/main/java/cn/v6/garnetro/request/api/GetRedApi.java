/*
 * Declares one form-encoded POST to index.php, and its reply becomes a RedInfoBean inside
 * HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.RedInfoBean;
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
 * 获取红包相关接口
 */
public interface GetRedApi {
    /**
     * padapi goes in the query string and each encparams entry becomes a body field. Null entries
     * in the map make Retrofit throw.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<RedInfoBean>> getRed(
            @Query("padapi") String padapi, @FieldMap Map<String, String> encparams);
}
