/*
 * Same cancellable callback contract as Cancelable, except that the result arrives through
 * onSuccess instead of onNext.
 */
package cn.v6.garnetro.v6library.network;

/**
 * @Description 通讯层
 */
public interface Cancelable2<V> {

    /**
     * 取消当前请求
     */
    void cancel();

    void onServerError(String errorCode, String message);

    void onSystemError(Throwable e);
    
    void onSuccess(V v);

}
