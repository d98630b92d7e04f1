/*
 * Declares a form-encoded POST to index.php that returns HallFloatInfoBean wrapped in
 * HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.HallFloatInfoBean;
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
 * 直播间的各种弹框
 */
public interface PopEventApi {
    /**
     * padapi is the only query parameter and is omitted when null. The params map becomes the form
     * body.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<HallFloatInfoBean>> getPopEvent(
            @Query("padapi") String padapi, @FieldMap Map<String, String> params);
}
