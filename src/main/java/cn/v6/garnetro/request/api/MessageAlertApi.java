/*
 * Declares one GET to index.php, and its reply is read as MessageAlertBean inside HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.MessageAlertBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 主播推荐主页，系统消息提示接口
 */
public interface MessageAlertApi {
    /**
     * Each map entry becomes a query parameter, and a null map makes Retrofit throw.
     */
    @GET("index.php")
    Observable<HttpContentBean<MessageAlertBean>> getSystemMessagePrompt(@QueryMap Map<String, String> params);
}
