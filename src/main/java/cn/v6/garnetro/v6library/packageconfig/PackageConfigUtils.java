/*
 * Static facade for per-package settings: each getter forwards to one Configable chosen lazily by
 * getConfigable. That method picks the implementation from the running app's package name on first
 * use and caches it in a static field, so later calls reuse the same instance.
 */
package cn.v6.garnetro.v6library.packageconfig;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.LogUtils;

public class PackageConfigUtils {

    /**
     * Cached implementation; stays null until getConfigable finds a matching package name.
     */
    private static Configable configable;

    public static String getGatatypeOnWeixin() {
        return getConfigable().getGatatypeOnWeixin();
    }

    public static String getStorePath() {
        return getConfigable().getStorePath();
    }

    public static String getUpdataChannel() {
        return getConfigable().getUpdataChannel();
    }

    public static String getUpdataCustomName() {
        return getConfigable().getUpdataCustomName();
    }

    public static String getOfficialChannel() {
        return getConfigable().getOfficialChannel();
    }

    public static String getOfficialCustomName() {
        return getConfigable().getOfficialCustomName();
    }
    /**
     * Passes appid through as the login type; RadioConfigBean branches only on the "wx" value.
     */
    public static String getLoginKey(String appid) {
        return getConfigable().getLoginKey(appid);
    }

    public static String getClientver(String channelId) {
        return getConfigable().getClientver(channelId);
    }

    public static String getMiPushAppId() {
        return getConfigable().getMiPushAppId();
    }


    public static String getMiPushAppKey() {
        return getConfigable().getMiPushAppKey();
    }


    public static String getBuglyAppId() {
        return getConfigable().getBuglyAppId();
    }


    public static String getUmengAppKey() {
        return getConfigable().getUmengAppKey();
    }


    public static String getSmallVideoPath() {
        return getConfigable().getSmallVideoPath();
    }

    public static int getSplashBottomDrawableId() {
        return getConfigable().getSplashBottomDrawableId();
    }

    /**
     * ContextHolder must hold a context before the first getter call, because the package name is
     * read on every call, including for the debug log.
     */
    private static Configable getConfigable() {
        //为区分不同的渠道包，获取不同的子类
        LogUtils.d("PackageConfigUtils", "getPackageName---" + ContextHolder.getContext().getPackageName());
        if (configable == null) {
            // Only one package name is mapped, to RadioConfigBean; for any other name the field
            // stays null and the switch runs again on the next call.
            switch (ContextHolder.getContext().getPackageName()) {
                case "com.mizhi.radio":
                    configable = new RadioConfigBean();
                    break;
            }
        }

        return configable;
    }
}
