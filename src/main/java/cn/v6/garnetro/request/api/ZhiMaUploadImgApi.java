/*
 * Declares one Retrofit upload call: it posts a caller-built multipart body to index.php and
 * returns an Observable of HttpContentBean wrapping ZhiMaCertResult.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.ZhiMaCertResult;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 芝麻分上传图片的接口<br>
 */
public interface ZhiMaUploadImgApi {
    @POST("index.php")
    Observable<HttpContentBean<ZhiMaCertResult>> uploadImage(@Body MultipartBody body);
}
