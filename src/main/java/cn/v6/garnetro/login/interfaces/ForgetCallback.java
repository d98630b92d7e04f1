package cn.v6.garnetro.login.interfaces;

import cn.v6.garnetro.login.beans.VerifyInfo;

/**
 * Everything the forget-password / find-username screen hears from ForgetManager.
 */
public interface ForgetCallback extends FindUsernameCallback {

    void getVerifyCodeSuccess(VerifyInfo verifyInfo);

    void getVerifyCodeSuccess(String msg);
}
