/*
 * Combines the chat-client and passport login callbacks with the later steps LoginManager drives:
 * user info, secret saving, profile completion and loading indicators.
 */
package cn.v6.garnetro.login.interfaces;

import cn.v6.garnetro.v6library.bean.UserBean;

/**
 * 完整登陆成功
 */
public interface LoginCallback extends LoginClientCallback, PassportLoginCallback {

    void toPerfetInfo(UserBean bean, String updateValue);

    void saveUserSecretSucess();

    void handleInfo(String alias, String isPerfect);

    void showLoading(int flag);

    void hideLoading();
}
