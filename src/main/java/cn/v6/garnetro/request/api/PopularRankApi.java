/*
 * Declares one form-encoded POST to index.php, and its reply is read as PopularRankBean inside
 * HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.PopularRankBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * RealRequest
 * <p>
 * 人气值详情
 */

public interface PopularRankApi {
    /**
     * encpass is the only body field, and every other parameter goes in the URL through the map.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<PopularRankBean>> getPopularRank(@Field("encpass") String encpass, @QueryMap Map<String, String> params);
}
