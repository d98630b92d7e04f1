/*
 * Listener for push results. Each call carries the push type name and the vendor's result code
 * widened to long, except the vivo register-ID update, which has no type.
 */
package cn.v6.push.config;

/**
 * @Title: V6PushCallBack
 * @Package cn.v6.push.config
 */

public interface V6PushCallBack {
    void onRegister(String type, long responseCode, String registerId);

    void onUnRegister(String type, long responseCode);

    void onSetAliases(String type, long responseCode);

    void onUnsetAliases(String type, long responseCode);

    void onSetTags(String type, long responseCode);

    void onUnsetTags(String type, long responseCode);

    void onUpdateVivoRegister(long responseCode, String registerId);

}
