/*
 * Reports registration steps: ticket outcome, whether pre-registration needs validation, its
 * failure, and numeric errors.
 */
package cn.v6.garnetro.login.interfaces;

public interface PassportRegisterCallback {

    void getTicketSuccess(String username);

    void getTicketError(String toast);

    void perRegisterSuccess(boolean isNeedValidate);

    void perRegisterError(String toast);

    void error(int errorCode);
}
