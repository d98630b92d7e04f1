/*
 * Fetches a video by GET from the full URL passed in and emits the raw response body.
 */
package cn.v6.smallvideo.request.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadVideoApi {
    @GET
    Observable<ResponseBody> downloadVideo(@Url String url);
}
