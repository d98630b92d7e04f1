/*
 * Callback contract for a request that can be cancelled and then receives either a result or an
 * error.
 */
package cn.v6.garnetro.v6library.network;

/**
 * @Description 通讯层
 */
public interface Cancelable<V> {

    /**
     * 取消当前请求
     */
    void cancel();

    void onServerError(String errorCode, String message);

    void onSystemError(Throwable t);

    void onNext(V v);

}
