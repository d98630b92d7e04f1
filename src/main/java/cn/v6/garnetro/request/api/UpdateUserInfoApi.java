package cn.v6.garnetro.request.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 车队直播间各个通用数据更新接口都放到这
 */
public interface UpdateUserInfoApi {

    /**
     * 更新头像
     *
     * @param commonMap "dt", "5711", 和encpass
     * @param fieldMap  : key:val
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<String> updateUserSpic(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> fieldMap);
}
