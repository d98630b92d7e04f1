/*
 * Resolves the distribution channel number and custom name from the manifest meta-data and caches
 * them in static fields. Each getter calls iniChannelConfig while its field is still null. A
 * missing value falls back to the official channel or name from PackageConfigUtils.
 */
package cn.v6.garnetro.v6library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.packageconfig.PackageConfigUtils;

/**
 * The distribution channel of this build: manifest meta-data "CHANNEL" (number) and
 * "CHANNEL_CUSTOM_NAME", else the official channel of the package config.
 */
public class ChannelUtil {

    private static String channelNum;
    private static String customName;

    /** Reads the channel; true when the build names its own channel. */
    public static boolean iniChannelConfig() {
        String num = null;
        String name = null;
        try {
            Context context = ContextHolder.getContext();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // get, not getString, because a numeric meta-data value comes back as an Integer;
                // String.valueOf turns 123 into "123".
                Object n = info.metaData.get("CHANNEL");
                num = n == null ? null : String.valueOf(n);
                name = info.metaData.getString("CHANNEL_CUSTOM_NAME");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure both values stay null, so the fallbacks below are used.
            LogUtils.e("ChannelUtil", "iniChannelConfig: " + e);
        }
        // Only the number decides the result; a custom name alone doesn't count as found.
        boolean found = !TextUtils.isEmpty(num);
        channelNum = found ? num : PackageConfigUtils.getOfficialChannel();
        customName = !TextUtils.isEmpty(name) ? name : PackageConfigUtils.getOfficialCustomName();
        return found;
    }

    public static String getChannelNum() {
        // Not synchronized. If the fallback also yields null, the field stays null and the lookup
        // runs again on the next call.
        if (channelNum == null) {
            iniChannelConfig();
        }
        return channelNum;
    }

    public static String getCustomName() {
        if (customName == null) {
            iniChannelConfig();
        }
        return customName;
    }
}
