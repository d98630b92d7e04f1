/*
 * Requests room type data from index.php, relative to the base URL, with caller-supplied query
 * parameters, emitting it wrapped in HttpContentBean.
 */
package cn.v6.garnetro.v6library.request.api;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.bean.RoomTypeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 房间类型请求接口
 */
public interface RoomTypeApi {
    @GET("index.php")
    Observable<HttpContentBean<RoomTypeBean>> getRoomType(@QueryMap Map<String, String> queryMap);
}
