package cn.v6.garnetro.view.interfaces;

/**
 * View of the radio fans rank.
 */
public interface RFansViewable {

    void successed();

    void showErrorToast(Throwable throwable);

    void showErrorDialog(String code, String message);
}
