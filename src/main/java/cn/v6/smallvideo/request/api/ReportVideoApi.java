/*
 * Sends a report by GET to index.php, with each params entry as a query parameter, and emits the
 * wrapped string reply.
 */
package cn.v6.smallvideo.request.api;

import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 举报
 */
public interface ReportVideoApi {
    @GET("index.php")
    Observable<HttpContentBean<String>> report(@QueryMap Map<String, String> params);
}
