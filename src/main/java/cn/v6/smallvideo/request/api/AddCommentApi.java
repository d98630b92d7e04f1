/*
 * Retrofit call that posts a new comment: each params entry is sent as a form-encoded field to
 * index.php, and the parsed reply is emitted inside HttpContentBean.
 */
package cn.v6.smallvideo.request.api;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.smallvideo.bean.AddCommentResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddCommentApi {
    /**
     * 发布评论
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<AddCommentResultBean>> addComment(@FieldMap Map<String, String> params);
}
