package cn.v6.garnetro.view.interfaces;

/**
 * View of the bind phone screen.
 */
public interface IVerifyMessageRunnable {

    void showLoading(boolean show);

    void hideLoading();

    void cleanPromat();

    void handleErrorInfo(String flag, String content);

    void error(int eventType);

    void handleVerifySucceed(String content);

    void bindSucceed();

    String getPhoneNumber();

    String getCode();

    String getPassword();
}
