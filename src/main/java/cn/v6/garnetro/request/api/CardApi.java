/*
 * Declares one form-encoded POST to the host-root path /dt/index.php that returns a
 * MySoundCardBean in an HttpContentBean wrapper.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.card.MySoundCardBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 获取用户声音卡片
 */
public interface CardApi {
    /**
     * customParams go into the URL query and params become the form body. A key present in both
     * maps is sent twice, once in each place.
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<MySoundCardBean>> getSoundCardData(@QueryMap Map<String, String> customParams,
                                                            @FieldMap Map<String, String> params);
}
