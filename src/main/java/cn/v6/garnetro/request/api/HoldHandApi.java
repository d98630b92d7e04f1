/*
 * Declares a GET that fetches the raw body from a full URL the caller supplies.
 */
package cn.v6.garnetro.request.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface HoldHandApi {
    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String url);
}
