/*
 * Declares one form-encoded POST to /dt/index.php at the host root that loads wallet data.
 */
package cn.v6.garnetro.request.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description : 电台我的钱包
 */
public interface RMyWalletApi {

    /**
     * The reply comes back as a raw String for callers to parse. params fill the URL and encparams
     * fill the body.
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<String> loadMyWalletData(@QueryMap Map<String, String> params, @FieldMap Map<String, String> encparams);

}
