/*
 * Declares one form-encoded POST to index.php that returns LotteryUserInfoBean wrapped in
 * HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.LotteryUserInfoBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取中奖用户信息接口
 */
public interface LotteryGetUserInfoApi {

    /**
     * padapi is the only URL parameter and is dropped if null. encparams fill the body and must
     * contain no nulls.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<LotteryUserInfoBean>> getLotteryUserInfo(@Query("padapi") String padapi, @FieldMap Map<String, String> encparams);
}
