/*
 * Holds one static, parameterless login method and no state.
 */
package cn.v6.garnetro.netease;

/**
 * 云信登录帮助类
 */
public class NimLoginUtils {
    public static void login() {
    }

}
