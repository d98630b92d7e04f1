package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.SmallVideoAttentionWrapBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * <p>Description: 关注小视频列表请求view</p>
 *
 */
public interface SmallVideoAttentionApi {
    /**
     * 获取关注的小视频列表
     * mode = sight.sightFollow & seauence=''&num=10&goods_id = ''
     */
    @GET("index.php")
    Observable<HttpContentBean<SmallVideoAttentionWrapBean>> getSmallVideoAttention(@QueryMap Map<String, String> queryMap);
}
