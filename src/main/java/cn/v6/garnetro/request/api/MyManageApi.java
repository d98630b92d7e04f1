/*
 * Declares one form-encoded POST to index.php that returns ManageListBean wrapped in
 * HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.ManageListBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的管理(v6APT)
 * <p>
 * RealRequest
 */
public interface MyManageApi {
    /**
     * padapi goes in the URL and params become body fields. Unlike MyGuardApi.getList, this result
     * keeps the HttpContentBean wrapper.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<ManageListBean>> getList(@Query("padapi") String padapi, @FieldMap Map<String, String> params);
}
