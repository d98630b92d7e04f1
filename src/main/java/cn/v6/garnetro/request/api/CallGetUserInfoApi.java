/*
 * Declares a GET to getUserInfo.php, keyed by a single rid query parameter.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.CallUserInfoBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CallGetUserInfoApi {
    /**
     * If rid is null, the parameter is left out of the URL.
     */
    @GET("getUserInfo.php")
    Observable<HttpContentBean<CallUserInfoBean>> allUsetInfo(@Query("rid") String rid);
}
