/*
 * Declares two form-encoded POSTs to index.php that send encpass as a body field and the map
 * entries as query parameters, each emitting one HttpContentBean holding a BackpackCouponBean
 * list.
 */
package cn.v6.garnetro.v6library.request.api;

import cn.v6.garnetro.v6library.bean.BackpackCouponBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface BackpackApi {

    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<List<BackpackCouponBean>>> getBackpackData(@Field("encpass") String encpass,
                                                                          @QueryMap Map<String, String> map);

    /**
     * Same path, parameters and return type as getBackpackData, so the two differ only by what
     * callers put in the map.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<List<BackpackCouponBean>>> exchange(@Field("encpass") String encpass,
                                                                   @QueryMap Map<String, String> map);

}
