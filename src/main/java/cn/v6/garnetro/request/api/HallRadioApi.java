/*
 * Declares a GET for hall radio data, read as HallRadioBean inside HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.HallRadioBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** 电台 */
public interface HallRadioApi {
    /**
     * Because of the leading slash, this goes to /dt/index.php at the host root, not under the
     * base URL's path.
     */
    @GET("/dt/index.php")
    Observable<HttpContentBean<HallRadioBean>> getHallRadio(@QueryMap Map<String, String> params);
}
