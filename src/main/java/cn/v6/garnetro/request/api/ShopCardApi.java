/*
 * Declares three form-encoded POST calls to index.php for gold cards, payment info and order
 * status, each returning an Observable of HttpContentBean.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.CardOrderStatusBean;
import cn.v6.garnetro.bean.ShopGoldCardBean;
import cn.v6.garnetro.bean.ShopPayInfoBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopCardApi {
    /**
     * The fid argument is sent as the padapi query parameter while the map becomes the form body,
     * and the other two methods split their arguments the same way.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<ShopGoldCardBean>> getShopGoldCard(@Query("padapi") String fid, @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<ShopPayInfoBean>> getPayInfo(@Query("padapi") String fid, @FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpContentBean<CardOrderStatusBean>> checkOrderStatus(@Query("padapi") String fid, @FieldMap Map<String, String> map);
}
