/*
 * Declares the Retrofit endpoints for plain string requests. GET takes a path and, optionally, a
 * query map. POST sends form-encoded fields, also with an optional query map. Each method returns
 * an Observable of the response as String.
 */
package cn.v6.garnetro.v6library.network;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @Description 网络接口
 */

interface ApiHelper {
     
/**
**方法一 get方式请求服务器数据  
*path 请求路径  
*/  
    @GET
    Observable<String> sendGetRequset(@Url String path);

    /**
     * Each map entry becomes a query parameter. RequestHelper uses this overload only when its
     * query map is non-empty.
     */
    @GET
    Observable<String> sendGetRequset(@Url String path, @QueryMap Map<String, String> maps);
   
    /**
    **方法二 post方式请求服务器
    *url 请求路径
    */ 
    @POST
    @FormUrlEncoded
    Observable<String> sendPostRequset(@Url String url, @FieldMap Map<String, String> params);

    @POST
    @FormUrlEncoded
    Observable<String> sendPostRequset(@Url String url, @QueryMap Map<String, String> maps, @FieldMap Map<String, String> params);
}
