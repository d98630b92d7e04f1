package cn.v6.garnetro.view.interfaces;

/**
 * View of the phone verification step.
 */
public interface IVerifyPhoneRunnable {

    void showLoading();

    void hideLoading();

    void handleErrorResult(String flag, String content);

    void error(int eventType);

    void verifyPhoneSucceed();

    String getPhoneNumber();

    String getPassword();
}
