/*
 * Declares the per-package settings a build supplies: storage and video folder names, update and
 * official channel ids and prefixes, login keys, client version, push, crash-report and analytics
 * keys, pay type and splash image.
 */
package cn.v6.garnetro.v6library.packageconfig;

import android.support.annotation.Nullable;

/**
 * 各渠道包的基本参数，由PackageConfigUtils获取
 */
public interface Configable {

    /**
     * 获取下载存储地址
     */
    String getStorePath();

    /**
     * 更新渠道
     */
    String getUpdataChannel();

    /**
     * 自定义名称
     */
    String getUpdataCustomName();

    /**
     * 官方渠道
     */
    String getOfficialChannel();

    /**
     * 官方自定义名称
     */
    String getOfficialCustomName();

    /**
     * 获取登录默认Key
     */
    String getLoginKey(@Nullable String loginType);

    /**
     * Returns the client version string; channelId may be null, as the annotation allows.
     */
    String getClientver(@Nullable String channelId);

    /**
     * 小米推送的appId
     */
    String getMiPushAppId();

    /**
     * 小米推送的appKey
     */
    String getMiPushAppKey();

    /**
     * bugly Appid
     */
    String getBuglyAppId();

    /**
     * 友盟 appkey
     */
    String getUmengAppKey();

    /**
     * 小视频路径
     */
    String getSmallVideoPath();

    /**
     * 微信支付的类型
     */
    String getGatatypeOnWeixin();

    /**
     * splash页面的底部图标
     */
    int getSplashBottomDrawableId();

}
