/*
 * Declares one form-encoded POST to index.php that fetches the guard list.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.GuardListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的守护列表(v6APT)
 * <p>
 * RealRequest
 */
public interface MyGuardApi {
    /**
     * The token argument fills the padapi query parameter, and the reply is read straight into
     * GuardListBean with no HttpContentBean wrapper.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<GuardListBean> getList(@Query("padapi") String token, @FieldMap Map<String, String> params);
}
