/*
 * Callback that receives a certification outcome: business number, success flag, type and message.
 */
package cn.v6.garnetro.listener;

/**
 * 该接口主要用来做认证结果的回调接口
 */
public interface ZhiMaCertResultListener {

    void certResult(String bizNo, boolean isSuccess , int type, String msg);
}
