/*
 * Declares two calls to /dt/index.php at the host root: a GET for earnings data and a form-encoded
 * POST that returns a ConversionBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.ConversionBean;
import cn.v6.garnetro.bean.RMyEarningsBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description : 电台我的收益
 */
public interface RMyEarningsApi {

    /**
     * This is a GET, so every parameter goes in the query string.
     */
    @GET("/dt/index.php")
    Observable<HttpContentBean<RMyEarningsBean>> getEarningsData(@QueryMap Map<String, String> params);

    /**
     * params go in the URL and encparams in the form body. Both maps must be free of nulls, or
     * Retrofit throws.
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<ConversionBean>> conversion(@QueryMap Map<String, String> params, @FieldMap Map<String, String> encparams);

}
