package cn.v6.garnetro.v6library.interfaces;

/**
 * Result of an engine request: the data, a local error code (1006 network, 1007 parse, ...) or
 * the server's flag and message.
 */
public interface CallBack<T> {
    void onSucceed(T t);

    void error(int errorCode);

    void handleErrorInfo(String code, String msg);
}
