/*
 * Answers one yes-or-no question about the running package, looking up its ApplicationInfo with
 * meta-data on every call and caching nothing.
 */
package cn.v6.garnetro.v6library.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.v6.garnetro.v6library.ContextHolder;

/**
 * 判断开发环境的工具类，meta-data中ONLINE_SETTING为dev则是开发环境
 */
public class AppDeveloperUtils {

    public static boolean isAppDev() {
        // The default "online" survives only when the package lookup throws, and it still yields
        // false.
        String ONLINE_SETTING = "online";
        try {
            ApplicationInfo appInfo = ContextHolder.getContext().getPackageManager().getApplicationInfo(ContextHolder.getContext().
                    getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // When the manifest has no meta-data at all, the value becomes null.
            ONLINE_SETTING = bundle != null ? bundle.getString("ONLINE_SETTING") : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Comparing from the literal side keeps a null setting safe and makes it false.
        return "dev".equals(ONLINE_SETTING);
    }
}
