/*
 * Retrofit interface for two calls that both POST form-encoded data to "/dt/index.php".
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.order.OrderCreateResultBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Each method takes one map sent as URL query parameters and one sent as form fields. getAlias
 * returns a Call to execute or enqueue, and createOrder returns an RxJava Observable of an
 * HttpContentBean wrapping OrderCreateResultBean.
 */
public interface VoiceChatApi {


    /**
     * 获取alias
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Call<String> getAlias(@QueryMap Map<String, String> paramsMap, @FieldMap Map<String, String> jsonStr);


    /**
     * 创建订单
     *
     * @param paramsMap 创建订单接口参数
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<OrderCreateResultBean>> createOrder(@QueryMap Map<String, String> paramsMap, @FieldMap Map<String, String> jsonStr);

}
