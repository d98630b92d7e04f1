/*
 * A single Retrofit POST that sends every parameter in the URL query.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.RecommendAnchorUserInfo;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description :
 * 停播后的推荐主播Api
 */

public interface RecLiveAfterStopLiveApi {

    /**
     * With no body annotation, Retrofit sends an empty POST body. Because index.php has no leading
     * slash, it resolves beneath the base URL's path.
     */
    @POST("index.php")
    Observable<HttpContentBean<RecommendAnchorUserInfo>> recLiveAfterStopLive(@QueryMap Map<String, String> queryMap);
}
