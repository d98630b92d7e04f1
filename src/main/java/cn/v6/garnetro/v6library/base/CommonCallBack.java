package cn.v6.garnetro.v6library.base;

/**
 * Result of an engine request: the data, a local error code or the server's flag and message.
 */
public interface CommonCallBack<T> {
    void handleInfo(T t);

    void error(int errorCode);

    void handleErrorInfo(String code, String msg);
}
