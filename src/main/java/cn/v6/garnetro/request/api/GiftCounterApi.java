/*
 * Declares two form-encoded POSTs to index.php with the same request shape: encpass in the body
 * and every other parameter in the query string.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.GiftCounterBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 获取礼包详情和购买礼包接口
 */
public interface GiftCounterApi {

    /**
     * Reads the reply as GiftCounterBean. If encpass is null, the form body carries no fields.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<GiftCounterBean>> getGiftCounter(@Field("encpass") String encpass, @QueryMap Map<String, String> params);

    /**
     * Uses the same request shape as getGiftCounter, but the payload is read as a plain String.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<String>> apiGiftCounter(@Field("encpass") String encpass, @QueryMap Map<String, String> params);
}
