package cn.v6.garnetro.login.interfaces;

/**
 * Failure callbacks shared by the login flows: a local error code, or the server's flag and
 * message.
 */
public interface CommonCallback {

    void error(int errorCode);

    void handleErrorInfo(String result, String msg);
}
