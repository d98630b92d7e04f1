/*
 * Declares one form-encoded POST to index.php, and the converter maps the reply into an
 * HttpContentBean wrapping AnchorFlowBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.AnchorFlowBean;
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
 * 开播流程
 */
public interface AnchorFlowApi {
    /**
     * padapi goes in the URL and params become body fields. A null map or a null value in it makes
     * Retrofit throw.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<AnchorFlowBean>> getAnchorTips(@Query("padapi") String padapi, @FieldMap Map<String, String> params);
}
