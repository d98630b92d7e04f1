/*
 * Declares a single form-encoded POST to index.php, with padapi as the only query parameter and
 * everything else sent as body fields.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * RealRequest
 * <p>
 * 新增屏蔽词
 */
public interface AddKeyWordApi {
    /**
     * If padapi is null, Retrofit drops that query parameter instead of failing.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<String>> addShieldKeyWord(
            @Query("padapi") String padapi,@FieldMap Map<String, String> encparams);
}
