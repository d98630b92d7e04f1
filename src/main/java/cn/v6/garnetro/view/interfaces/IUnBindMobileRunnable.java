package cn.v6.garnetro.view.interfaces;

/**
 * View of the unbind phone screen.
 */
public interface IUnBindMobileRunnable {

    void showLoading(boolean show);

    void hideLoading();

    void handleErrorInfo(String code, String msg);

    void error(int type);

    void handleVerifySucceed(String oldCode);

    void unbundleSucceed();

    String getCode();
}
