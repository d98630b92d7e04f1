package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.SearchRecommendBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * <p>Description: 搜索接口 </p>
 *
 */
public interface SearchRecommendApi {
    /**
     * 推荐搜索
     * type=recommended&subtype=search&sequence=xx&page=xx&ispage=xx&num=xx
     *
     * @return Observable
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<SearchRecommendBean>> getSearchRecommendList(@Field("encpass") String encpass, @QueryMap Map<String, String> queryMap);
}
