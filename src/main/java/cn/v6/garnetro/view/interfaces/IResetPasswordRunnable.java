package cn.v6.garnetro.view.interfaces;

/**
 * View of the reset password screen.
 */
public interface IResetPasswordRunnable {

    void showLoading();

    void hideLoading();

    void resetPwdSucceed();

    void handleErrorInfo(String code, String errResult);

    void error(int type);

    String getUserName();

    String getMobileNumber();

    String getAuthCode();

    String getUid();

    String getPassword();

    String getConfirmPassword();
}
