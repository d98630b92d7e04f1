package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.PosterListBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** 房间海报 */
public interface RoomPosterListApi {
    /**
     * 显示海报清单 <br></br>
     */
    @GET("index.php")
    Observable<HttpContentBean<PosterListBean>> showPosters(@QueryMap Map<String, String> map);


    /**
     * 使用海报 <br></br>
     */
    @GET("index.php")
    Observable<HttpContentBean<String>> usingPosters(@QueryMap Map<String, String> map);
}
