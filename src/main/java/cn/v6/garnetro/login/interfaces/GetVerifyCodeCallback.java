/*
 * Reports a verification-code request's success, as toast text or as VerifyInfo, besides shared
 * error hooks.
 */
package cn.v6.garnetro.login.interfaces;

import cn.v6.garnetro.login.beans.VerifyInfo;

public interface GetVerifyCodeCallback extends CommonCallback {

    void getVerifyCodeSuccess(String toast);

    void getVerifyCodeSuccess(VerifyInfo verifyInfo);

}
