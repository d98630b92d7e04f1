package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.RankBannerBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * <p>Description: 排行榜Banner接口服务类</p>
 *
 */
public interface RankBannerApi {

    /**
     * 获取排行榜Banner数据
     * noticestate=1 & position=6
     */
    @GET("/dt/index.php")
    Observable<HttpContentBean<RankBannerBean>> getRankBanner(@QueryMap Map<String, String> commonMap);
}
