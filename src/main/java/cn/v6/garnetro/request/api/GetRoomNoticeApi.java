/*
 * Declares a GET to index.php, and its reply is converted into RoomNoticeBean wrapped in
 * HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.RoomNoticeBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 获取公告信息接口
 */
public interface GetRoomNoticeApi {
    /**
     * The map supplies the whole query string, and a null map makes Retrofit throw.
     */
    @GET("index.php")
    Observable<HttpContentBean<RoomNoticeBean>> getRoomNotice(@QueryMap Map<String, String> params);
}
