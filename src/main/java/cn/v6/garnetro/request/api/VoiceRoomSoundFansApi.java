/*
 * One Retrofit GET whose parameters all travel in the URL query string.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.RadioGiftListBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 语音房帽子列表接口
 */

public interface VoiceRoomSoundFansApi {
    /**
     * A GET carries no body. Because index.php has no leading slash, it resolves beneath the base
     * URL's path.
     */
    @GET("index.php")
    Observable<HttpContentBean<RadioGiftListBean>> getHatList(@QueryMap Map<String, String> queryMap);
}
