package cn.v6.garnetro.login.interfaces;

/**
 * Result of a third-party (QQ / WeChat / Weibo) login on the radio server.
 */
public interface CooperateLoginCallback extends CommonCallback {

    void succeed(String ticket, String p, String ptime, String op);
}
