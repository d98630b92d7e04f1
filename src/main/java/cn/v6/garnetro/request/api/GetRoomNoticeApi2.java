/*
 * Declares a GET to index.php that returns the raw body as a String.
 */
package cn.v6.garnetro.request.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 直播间公告 all接口返回 String
 */
public interface GetRoomNoticeApi2 {
    /**
     * This has the same name as the method in GetRoomNoticeApi, but callers parse the text
     * themselves.
     */
    @GET("index.php")
    Observable<String> getRoomNotice(@QueryMap Map<String, String> params);
}
