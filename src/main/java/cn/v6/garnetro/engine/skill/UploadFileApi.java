/*
 * Retrofit multipart POST to uploadAudio.php, relative to the base URL; the map becomes query
 * parameters and the file part becomes the body.
 */
package cn.v6.garnetro.engine.skill;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface UploadFileApi {


    @Multipart
    @POST("uploadAudio.php")
    Observable<ResponseBody> uploadAudioFile(@QueryMap Map<String,String> params, @Part MultipartBody.Part file);

}
