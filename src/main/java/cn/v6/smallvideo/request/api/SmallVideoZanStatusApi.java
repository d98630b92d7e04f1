/*
 * Asks index.php by GET for a video's like status, with each params entry as a query parameter,
 * and emits it as a ZanStatusBean inside HttpContentBean.
 */
package cn.v6.smallvideo.request.api;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.smallvideo.bean.ZanStatusBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SmallVideoZanStatusApi {
    /**
     * 获取点赞状态
     */
    @GET("index.php")
    Observable<HttpContentBean<ZanStatusBean>> getZanStatus(@QueryMap Map<String, String> params);
}
