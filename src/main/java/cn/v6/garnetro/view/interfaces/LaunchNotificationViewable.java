package cn.v6.garnetro.view.interfaces;

/**
 * Views that show the live start notification switch.
 */
public interface LaunchNotificationViewable {

    void handleErrorInfo(String code, String reason);

    void error(int code);

    void showMessage(byte messageType);

    void refreshNotificationUI(boolean isNotificationOn);
}
