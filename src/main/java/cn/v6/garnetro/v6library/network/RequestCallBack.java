/*
 * Receives either the raw response body as a String or the failure.
 */
package cn.v6.garnetro.v6library.network;

public interface RequestCallBack {

    void onSucceed(String content);

    void error(Throwable throwable);


}
