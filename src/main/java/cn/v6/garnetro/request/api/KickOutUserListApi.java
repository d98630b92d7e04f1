/*
 * Declares two calls to index.php: a form-encoded POST that reads a String result, and a GET that
 * returns KickOutUserListBean inside HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.KickOutUserListBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 主播设置踢出用户接口
 *
 */
public interface KickOutUserListApi {
    /**
     * There is no query annotation here, so every parameter this POST needs must be in the body
     * map.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<String>> freeKickOutUser(@FieldMap Map<String, String> params);

    /**
     * This is a plain GET, so all parameters go in the URL query string.
     */
    @GET("index.php")
    Observable<HttpContentBean<KickOutUserListBean>> getKickOutUserList(@QueryMap Map<String, String> params);
}
