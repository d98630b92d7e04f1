package cn.v6.garnetro.login.interfaces;

import cn.v6.garnetro.login.beans.GtParamsBean;

/**
 * LoginManager checks perLoginSuccess flags against its constants: 1 is FLAG_SDK_AUTHORIZATION and
 * 2 is FLAG_READY_LOGIN, and any other nonzero flag becomes perLoginError.
 */
public interface PassportLoginCallback {

    /**
     * get ticket success
     *
     * @param username
     */
    void getTicketSuccess(String username);

    /**
     * get ticket error
     *
     * @param toast
     */
    void getTicketError(String toast);

    /**
     * perlogin success
     *
     * @param flag 1 success need validate(gt)
     *             0 success but do not validate(only ticket)
     *             2 success need validate(shumei)
     * @param bean flag=1 validate param,flag=0 params maybe null
     */
    void perLoginSuccess(int flag, GtParamsBean bean);

    /**
     * perlogin error
     *
     * @param toast
     */
    void perLoginError(String toast);


    void error(int errorCode);
}
