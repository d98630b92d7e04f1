/*
 * Queries index.php for the verification code type, emitting it as a String wrapped in
 * HttpContentBean.
 */
package cn.v6.garnetro.v6library.request.api;

import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface VerifyCodeTypeApi {
    @GET("index.php")
    Observable<HttpContentBean<String>> getVerifyCodeType(@QueryMap Map<String, String> queryMap);
}
