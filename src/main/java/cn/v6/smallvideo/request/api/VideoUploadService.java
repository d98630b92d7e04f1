/*
 * Two Retrofit calls to index.php for video upload: one posts a multipart form and returns a
 * VideoUploadResultBean, the other fetches a VideoUploadAliyunBean from query parameters.
 */
package cn.v6.smallvideo.request.api;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.smallvideo.bean.VideoUploadAliyunBean;
import cn.v6.smallvideo.bean.VideoUploadResultBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface VideoUploadService {
    /**
     * Each params entry becomes a multipart part named by its key; picFile is added as one more
     * part that carries its own headers.
     */
    @Multipart
    @POST("index.php")
    Observable<HttpContentBean<VideoUploadResultBean>> uploadVideo(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part picFile);

    /**
     * Each params entry is appended to the URL as a query parameter.
     */
    @GET("index.php")
    Observable<HttpContentBean<VideoUploadAliyunBean>> getAuth(@QueryMap Map<String, String> params);
}
