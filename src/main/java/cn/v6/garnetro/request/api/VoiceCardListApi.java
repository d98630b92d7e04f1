/*
 * Three Retrofit form POSTs to /dt/index.php. Each one sends commonMap as URL query parameters and
 * fieldMap as form body fields, and returns an Observable of a typed HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.VoiceCardBean;
import cn.v6.garnetro.bean.VoiceCardListBean;
import cn.v6.garnetro.bean.VoiceLyricsBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The methods differ only in the content type they decode, so the server action is set entirely by
 * the map contents. A null map, or a null key or value in one, makes Retrofit throw
 * IllegalArgumentException.
 */
public interface VoiceCardListApi {

    /**
     * 获取声卡数据
     *
     * @param commonMap 接口公共参数
     * @param fieldMap  接口私有参数
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<VoiceCardListBean>> getVoiceList(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> fieldMap);

    /**
     * 获取随机歌词
     *
     * @param commonMap 接口公共参数
     * @param fieldMap  接口私有参数
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<VoiceLyricsBean>> getRandomLyrics(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> fieldMap);

    /**
     * 点唱列表/唱过列表/榜单数据
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<VoiceCardBean>> getSingDetails(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> fieldMap);


}
