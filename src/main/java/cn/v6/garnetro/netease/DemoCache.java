/*
 * Keeps process-wide static state for the messaging layer: the logged-in account, the application
 * context, the status-bar notification config and a launch flag. Nothing is synchronized; each
 * value is a plain static field.
 */
package cn.v6.garnetro.netease;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 缓存类（用户信息等）
 */
public class DemoCache {
    private static Context context;
    private static String account;

    /**
     * Resets only the account; the context, the notification config and the launch flag survive.
     */
    public static void clear() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
        // Mirrors the account into the UI kit so both stay in step.
        NimUIKit.setAccount(account);
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Stores the application context, not the argument itself; a null argument throws here.
        DemoCache.context = context.getApplicationContext();
    }

    // 通知栏消息配置
    private static StatusBarNotificationConfig notificationConfig;

    public static void setMainTaskLaunching(boolean launching) {
        mainTaskLaunching = launching;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }

    private static boolean mainTaskLaunching;
}
