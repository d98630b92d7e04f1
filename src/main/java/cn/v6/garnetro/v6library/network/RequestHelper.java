/*
 * Singleton that sends GET and POST requests to the mobile API host and returns raw string bodies
 * to a RequestCallBack. Each send builds an ApiHelper from a string-converting Retrofit. It
 * chooses the overload by whether the query map is empty, and subscribes a private observer that
 * forwards successes and system errors. The OnMain variants add the RxSchedulersUtil transformer
 * before subscribing. Server errors are never passed to the caller. Callers get no handle to
 * cancel a request.
 */
package cn.v6.garnetro.v6library.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.v6.garnetro.v6library.constants.UrlStrs;

import io.reactivex.Observable;

import java.util.Map;

public class RequestHelper {
    private static volatile RequestHelper instance;

    private RequestHelper(){}
    /**
     * Created lazily on first use. Calls always return the same instance after that.
     */
    public static synchronized RequestHelper getInstance(){
        if (instance == null){
            synchronized (RequestHelper.class){
                if (instance == null){
                    instance = new RequestHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 发送get请求
     *
     */
    public void sendGetRequest(RequestCallBack requestCallBack, String path, @Nullable Map<String, String> queryMap){
        Observable<String> observable = buildGetObservable(path, queryMap);
        // No scheduler is applied here, so the callback runs on whatever thread the Retrofit call
        // adapter emits on.
        observable.subscribe(new RequsteObserver(requestCallBack));
    }

    /**
     * 发送get请求，回调执行在主线程，避免出现view线程问题
     *
     * @param requestCallBack
     * @param path
     * @param queryMap
     */
    public void sendGetRequestOnMain(RequestCallBack requestCallBack, String path, @Nullable Map<String, String> queryMap) {
        Observable<String> observable = buildGetObservable(path, queryMap);
        observable.compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(new RequsteObserver(requestCallBack));
    }

    /**
     * post请求
     *
     * @param requestCallBack
     * @param path
     * @param queryMap
     * @param fieldMap
     */
    public void sendPostRequest(RequestCallBack requestCallBack, String path, @Nullable Map<String, String> queryMap, @NonNull Map<String, String> fieldMap) {
        Observable<String> observable = buildPostObservable(path, queryMap, fieldMap);
        observable.subscribe(new RequsteObserver(requestCallBack));
    }

    /**
     * post请求 回调执行在主线程，避免出现view线程问题
     *
     * @param requestCallBack
     * @param path
     * @param queryMap
     * @param fieldMap
     */
    public void sendPostRequestOnMain(RequestCallBack requestCallBack, String path, @Nullable Map<String, String> queryMap, @NonNull Map<String, String> fieldMap) {
        Observable<String> observable = buildPostObservable(path, queryMap, fieldMap);
        observable.compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(new RequsteObserver(requestCallBack));
    }

    /**
     * fieldMap为空则调用get方法，否则调用post方法
     *
     * @param requestCallBack
     * @param path
     * @param fieldMap
     */
    public void sendRequestOnMain(RequestCallBack requestCallBack, String path, @Nullable Map<String, String> fieldMap) {
        // Example: a null or empty fieldMap sends a GET with no query parameters. A map with one
        // entry sends a form POST with that field. In both cases the query map is null.
        if (fieldMap != null && fieldMap.size() != 0) {
            sendPostRequestOnMain(requestCallBack, path, null, fieldMap);
        } else {
            sendGetRequestOnMain(requestCallBack, path, null);
        }
    }


    /**
     * 构建get请求的Observable
     * @param path
     * @param queryMap
     * @return
     */
    private Observable<String> buildGetObservable(String path, Map<String, String> queryMap) {
        // Asks for the STRING converter on the mobile host. RetrofitUtils builds a new Retrofit
        // for that pair on every call, because it reuses its shared instance only for the Gson
        // converter.
        ApiHelper apiHelper = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_MOBILE).create(ApiHelper.class);
        Observable<String> observable;
        // Null and empty are treated alike, so an empty map never adds a bare '?' through the
        // QueryMap overload.
        if (queryMap == null || queryMap.isEmpty()) {
            observable = apiHelper.sendGetRequset(path);
        } else {
            observable = apiHelper.sendGetRequset(path, queryMap);
        }
        return observable;
    }

    /**
     * 构建post请求的observable
     * @param path
     * @param queryMap
     * @param fileMap
     * @return
     */
    private Observable<String> buildPostObservable(String path, Map<String, String> queryMap, Map<String, String> fileMap) {
        ApiHelper apiHelper = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_MOBILE).create(ApiHelper.class);
        Observable<String> observable;
        if (queryMap == null || queryMap.isEmpty()) {
            observable = apiHelper.sendPostRequset(path, fileMap);
        } else {
            observable = apiHelper.sendPostRequset(path, queryMap, fileMap);
        }
        return observable;
    }

    /**
     * Raw BaseObserver, so onNext receives Object. The cast assumes that the string converter
     * produced the value.
     */
    private static class RequsteObserver extends BaseObserver {
        RequestCallBack callback;

        RequsteObserver(RequestCallBack callback) {
            this.callback = callback;
        }

        @Override
        public void onNext(Object value) {
            // A non-String value would make this cast fail with ClassCastException.
            String result = (String) value;
            deliver(result);

        }

        public void deliver(String content) {
            if (callback != null) {
                callback.onSucceed(content);
            }
        }

        @Override
        public void onServerError(String errorCode, String message) {
            //hold住，不做处理逻辑
        }

        @Override
        public void onSystemError(Throwable t) {
            // A null callback is allowed. Results and errors are then dropped without notice.
            if (callback != null) {
                callback.error(t);
            }
        }
    }
}
