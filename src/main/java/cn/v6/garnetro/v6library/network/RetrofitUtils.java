/*
 * Builds Retrofit instances that share one OkHttp client source and use either the custom Gson
 * converter or a string converter. A single Gson-based, async Retrofit for the mobile host is
 * created once when the class loads. Requests for that exact host and converter reuse it. Every
 * other combination builds a new Retrofit on each call. The deprecated getRetrofit variants use
 * the synchronous RxJava2 adapter instead.
 */
package cn.v6.garnetro.v6library.network;

import android.support.annotation.NonNull;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.manager.OkHttpManager;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * @Description Retrofit工具类
 * <p>
 *  Retrofit工具类
 * 提供get/post请求
 */
public class RetrofitUtils {
    /**
     * Tag
     */
    public final static String TAG = "RetrofitUtils";
    /**
     * 默认gson转换器 retrofit2
     */
    private static Retrofit defaultRetrofit;

    static {
        CustomGsonConverterFactory factory = CustomGsonConverterFactory.create();
        // createAsync makes each call run through OkHttp's asynchronous enqueue instead of
        // blocking the subscribing thread.
        defaultRetrofit = new Retrofit.Builder().client(OkHttpManager.getInstance().getOkHttpClient(3)).addConverterFactory(factory).addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).baseUrl(UrlStrs.URL_MOBILE).build();
    }
    
    public enum RetrofitConverter {
        GSON, STRING
    }

    /**
     * 获取retrofit
     * @return retrofit
     * 同步请求（不再使用，能用async就不用retrofit）
     */
    @Deprecated
    public static Retrofit getRetrofit(@NonNull RetrofitConverter retrofitConverter, @NonNull String apiHost) {
        Converter.Factory factory;
        if (RetrofitConverter.GSON == retrofitConverter) {
            factory = CustomGsonConverterFactory.create();
        } else {
            factory = StringConverterFactory.create();
        }

        // RxJava2CallAdapterFactory.create() executes the call synchronously on the thread that
        // subscribes.
        return new Retrofit.Builder().client(OkHttpManager.getInstance().getOkHttpClient(3)).addConverterFactory(factory).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(apiHost).build();
    }
    
    @Deprecated
    public static Retrofit getRetrofit(@NonNull String baseUrl) {
        return getRetrofit(RetrofitConverter.GSON, baseUrl);
    }


    /**
     * 获取retrofit异步
     * rxjava2以后，包装为默认异步
     * @return retrofit
     */
    public static Retrofit getAsyncRetrofit(@NonNull RetrofitConverter retrofitConverter, @NonNull String apiHost) {
        Converter.Factory factory;
        if (RetrofitConverter.GSON == retrofitConverter) {
            factory = CustomGsonConverterFactory.create();
        } else {
            factory = StringConverterFactory.create();
        }
        // Example: (GSON, URL_MOBILE) returns the shared instance. (STRING, URL_MOBILE) or (GSON,
        // any other host) falls through and builds a new Retrofit with the factory chosen above.
        if ((UrlStrs.URL_MOBILE.equals(apiHost)) && RetrofitConverter.GSON == retrofitConverter) {
            return defaultRetrofit;
        } else {
            return new Retrofit.Builder().client(OkHttpManager.getInstance().getOkHttpClient(3)).addConverterFactory(factory).addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).baseUrl(apiHost).build();
        }

    }

    public static Retrofit getAsyncRetrofit(@NonNull String baseUrl) {
        // The same reuse rule as the two-argument form, with the Gson converter assumed.
        if (UrlStrs.URL_MOBILE.equals(baseUrl)) {
            return defaultRetrofit;
        }
        CustomGsonConverterFactory factory = CustomGsonConverterFactory.create();
        return new Retrofit.Builder().client(OkHttpManager.getInstance().getOkHttpClient(3)).addConverterFactory(factory).addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).baseUrl(baseUrl).build();
    }

}
