package cn.v6.garnetro.v6library.interfaces;

/**
 * Result of a Retrofit request: the content on success, the server's flag and message, or the
 * transport error.
 */
public interface RetrofitCallBack<T> {
    void onSucceed(T t);

    void error(Throwable throwable);

    void handleErrorInfo(String code, String msg);
}
