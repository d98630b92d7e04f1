package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.ShieldKeywordBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * des:获取屏蔽的关键字
 */
public interface ShowKeyWordApi {
    /**
     * 获取屏蔽的关键字（使用updatetime获取增量数据）:
     *
     * @param keywordSync 是否增量同步的标记（1：增量同步关键字）
     * @param fieldMap    updatetime
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<List<ShieldKeywordBean>>> getShieldKeyWord(@Query("padapi") String keywordSync, @FieldMap Map<String, String> fieldMap);

}
