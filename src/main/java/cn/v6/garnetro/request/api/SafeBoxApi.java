/*
 * Declares the safe box HTTP calls for Retrofit. Every method targets index.php, so the caller's
 * map must carry whatever selects the action. Each result arrives as an RxJava Observable of
 * HttpContentBean wrapping a typed payload. Only getAuthCode posts a form body, sending encpass as
 * a field beside the query map.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.SafeBoxAccountBean;
import cn.v6.garnetro.bean.SafeBoxAuthCodeBean;
import cn.v6.garnetro.bean.SafeBoxRidListBean;
import cn.v6.garnetro.bean.SafeBoxRidOperationResultBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SafeBoxApi {

    // 获取账户信息
    @GET("index.php")
    Observable<HttpContentBean<SafeBoxAccountBean>> getAccount(@QueryMap Map<String, String> map);

    /**
     * getRid and getCoin6 share SafeBoxRidOperationResultBean with saveRid and saveCoin6, so one
     * result type serves all four responses.
     */
    @GET("index.php")
    Observable<HttpContentBean<SafeBoxRidOperationResultBean>> getRid(@QueryMap Map<String, String> map);

    @GET("index.php")
    Observable<HttpContentBean<SafeBoxRidOperationResultBean>> getCoin6(@QueryMap Map<String, String> map);

    // 发送验证码
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<String>> getAuthCode(@Field("encpass") String encpass, @QueryMap Map<String, String> map);

    // 验证验证码
    @GET("index.php")
    Observable<HttpContentBean<SafeBoxAuthCodeBean>> verifyAuthCode(@QueryMap Map<String, String> map);

    /**
     * The list call is the only one whose payload type is SafeBoxRidListBean.
     */
    @GET("index.php")
    Observable<HttpContentBean<SafeBoxRidListBean>> getRidList(@QueryMap Map<String, String> map);

    @GET("index.php")
    Observable<HttpContentBean<SafeBoxRidOperationResultBean>> saveRid(@QueryMap Map<String, String> map);

    @GET("index.php")
    Observable<HttpContentBean<SafeBoxRidOperationResultBean>> saveCoin6(@QueryMap Map<String, String> map);
}
