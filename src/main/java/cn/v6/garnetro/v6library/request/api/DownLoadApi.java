/*
 * Declares a Retrofit call that fetches an arbitrary URL and returns its raw, unbuffered response
 * body.
 */
package cn.v6.garnetro.v6library.request.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadApi {
    /**
     * get请求方式
     */
    @Streaming()
    @GET
    Call<ResponseBody> downFile(@Url String url);
}
