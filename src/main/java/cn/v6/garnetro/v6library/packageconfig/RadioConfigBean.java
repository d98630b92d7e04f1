/*
 * Fixed settings for the one package that PackageConfigUtils maps. Every getter returns a
 * constant, and getLoginKey is the only one that branches on its argument.
 */
package cn.v6.garnetro.v6library.packageconfig;

import android.support.annotation.Nullable;

import cn.v6.garnetro.v6library.R;

/**
 * PackageConfigUtils中用于获取基本参数
 */
public class RadioConfigBean implements Configable {

    @Override
    public String getStorePath() {
        // The same folder name serves as both store path and small-video path.
        return "hami";
    }

    @Override
    public String getUpdataChannel() {
        // Update and official channels share one value, as do the two custom-name prefixes.
        return "20395";
    }

    @Override
    public String getUpdataCustomName() {
        return "radio_";
    }

    @Override
    public String getOfficialChannel() {
        return "20395";
    }

    @Override
    public String getOfficialCustomName() {
        return "radio_";
    }

    @Override
    public String getLoginKey(String loginType) {
        // Only the exact string "wx" selects the first key; null, "WX" or any other type gets the
        // default key, since equals is called on the literal.
        if ("wx".equals(loginType)) {
            return "YOUR_WX_LOGIN_KEY";
        } else {
            return "YOUR_LOGIN_KEY";
        }
    }

    @Override
    public String getClientver(@Nullable String channelId) {
        // Ignores channelId and returns "10" for every channel.
        return "10";
    }

    @Override
    public String getMiPushAppId() {
        return "YOUR_MIPUSH_APP_ID";
    }

    @Override
    public String getMiPushAppKey() {
        return "YOUR_MIPUSH_APP_KEY";
    }

    @Override
    public String getBuglyAppId() {
        return "YOUR_BUGLY_APP_ID";
    }

    @Override
    public String getUmengAppKey() {
        return "YOUR_UMENG_APP_KEY";
    }

    @Override
    public String getSmallVideoPath() {
        return "hami";
    }

    @Override
    public String getGatatypeOnWeixin() {
        return "wxpayapp";
    }

    @Override
    public int getSplashBottomDrawableId() {
        return R.drawable.splash_logo_shiliu;
    }
}
