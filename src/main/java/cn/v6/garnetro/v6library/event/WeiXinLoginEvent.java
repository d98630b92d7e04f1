package cn.v6.garnetro.v6library.event;

/**
 * Result of a WeChat sign-in: the auth code, empty when it did not succeed.
 */
public class WeiXinLoginEvent {
    public String weixinCode;
}
