/*
 * Declares two form-encoded POSTs to index.php. One returns GrabGiftEventBean and the other
 * returns GrabGiftClickResultBean, each inside HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.GrabGiftClickResultBean;
import cn.v6.garnetro.bean.GrabGiftEventBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Both methods put only encpass in the form body and every other parameter in the URL, so a null
 * encpass leaves the body without fields.
 */
public interface GrabGiftApi {
    /**
     * 抢免费礼物接口
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<GrabGiftEventBean>> getRunningEvent(@Field("encpass") String encpass, @QueryMap Map<String, String> params);

    /**
     * 抽免费礼物接口
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<GrabGiftClickResultBean>> grabGift(@Field("encpass") String encpass, @QueryMap Map<String, String> params);
}
