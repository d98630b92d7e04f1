/*
 * Declares a form-encoded POST to index.php that returns GetGameListForRoomBean inside
 * HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.GetGameListForRoomBean;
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
 * 获取游戏列表
 */
public interface GetGameListForRoomApi {
    /**
     * encpass is the single body field and params go in the URL. If encpass is null, Retrofit
     * omits that field from the body.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<GetGameListForRoomBean>> getGameListForRoom(@Field("encpass") String encpass, @QueryMap Map<String, String> params);
}
