/*
 * Checks whether a package exists on the device by asking the package manager for its info.
 */
package cn.v6.garnetro.v6library.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app (e.g. QQ, WeChat) is installed.
 */
public class PackageInfoUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // The lookup throws NameNotFoundException when the package is absent, which is what
            // turns the answer into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
