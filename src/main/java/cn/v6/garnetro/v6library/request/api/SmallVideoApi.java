/*
 * Small-video endpoints: GET lists and unread counts from index.php, a form POST listing from
 * coop/mobile/index.php, and a form POST delete emitting the raw String reply.
 */
package cn.v6.garnetro.v6library.request.api;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.bean.SmallVideoListBean;
import cn.v6.garnetro.v6library.bean.SmallVideoUnreadCountBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SmallVideoApi {
    /**
     * Same method and path as getUnreadCount, so the query map alone tells the two requests apart.
     */
    @GET("index.php")
    Observable<HttpContentBean<SmallVideoListBean>>getVideoList(@QueryMap Map<String, String> queryMap);
    @GET("index.php")
    Observable<HttpContentBean<SmallVideoUnreadCountBean>>getUnreadCount(@QueryMap Map<String, String> queryMap);
    /**
     * Query entries go into the URL, field entries into the form body; the relative path extends
     * the base URL's path.
     */
    @FormUrlEncoded
    @POST("coop/mobile/index.php")
    Observable<HttpContentBean<SmallVideoListBean>>getVideos(@QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> fieldMap);

    /*删除视频，返回String*/
    @FormUrlEncoded
    @POST("index.php")
    Observable<String>getDelVideoResult(@QueryMap Map<String, String>queryMap, @FieldMap Map<String, String> fieldMap);
}
