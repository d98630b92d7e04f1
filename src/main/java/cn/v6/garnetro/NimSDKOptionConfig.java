/*
 * Builds the option set handed to the nimlib IM SDK: createSdkOptions merges a freshly built
 * notification config with any saved user preferences and writes the result back. It then fills in
 * the storage path, thumbnail, read-receipt, async-init and push settings. createStatusBarConfig
 * also caches its defaults in DemoCache. The shared notifier object supplies the wording for
 * recall tips.
 */
package cn.v6.garnetro;

import android.content.Context;
import android.graphics.Color;

import cn.v6.garnetro.netease.DemoCache;
import cn.v6.garnetro.netease.HMUserInfoProvider;
import cn.v6.garnetro.netease.UserPreferences;
import cn.v6.garnetro.ui.phone.RSplashActivity;

import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 网易IM sdk 配置管理类
 */

class NimSDKOptionConfig {

    /**
     * Needs the context's external cache directory to be available, because its path is used
     * directly to build the SDK storage root.
     */
    static SDKOptions createSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给 SDK 完成，需要添加以下配置。
        StatusBarNotificationConfig config = createStatusBarConfig();
        // When a saved config exists it wins for every user-tunable field, such as sound, LED and
        // badge, while the three fields copied below come from the fresh default.
        StatusBarNotificationConfig statusConfig = UserPreferences.getStatusConfig();
        // 沿用持久化的用户配置，但入口、折叠与颜色以当前代码为准
        if (statusConfig != null) {
            statusConfig.notificationEntrance = config.notificationEntrance;
            statusConfig.notificationFolded = config.notificationFolded;
            statusConfig.notificationColor = config.notificationColor;
            config = statusConfig;
        }
        // Writing the merged result back means the next call starts from it, so user changes
        // persist while entrance, folding and color keep tracking this code.
        UserPreferences.setStatusConfig(config);
        // 配置保存图片，文件，log 等数据的目录
        String sdkPath = context.getExternalCacheDir().getAbsolutePath() + "/nim";
        options.sdkStorageRootPath = sdkPath;
        // 状态栏通知配置
        options.statusBarNotificationConfig = config;
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
        // 配置用户信息提供者
        options.userInfoProvider = new HMUserInfoProvider(DemoCache.getContext());
        // 定制通知栏提醒文案（可选，如果不定制将采用SDK默认方案）
        options.messageNotifierCustomization = messageNotifier;

        // 是否开启会话已读回执
        options.sessionReadAck = true;

        // 是否开启动图缩略图
        options.animatedImageThumbnailEnabled = true;

        // 是否异步初始化 SDK
        options.asyncInitSDK = true;

        options.reducedIM = false;
        // 是否在初始化云信 SDK 时，对 AndroidManifest.xml 中的必要注册信息进行检查
        options.checkManifestConfig = true;

        /************************* 已读回执配置 ********************************/
        // 是否启用群消息已读回执
        options.enableTeamMsgAck = true;
        // 撤回的消息是否计入未读数
        options.shouldConsiderRevokedMessageUnreadCount = true;

        /************************* 第三方推送配置 ********************************/
        options.mixPushConfig = createMixPushConfig();

        // 登录自定义字段
        options.loginCustomTag = "登录自定义字段";
        return options;
    }


    /**
     * 状态栏配置
     */
    private static StatusBarNotificationConfig createStatusBarConfig() {
        // Each call creates a new object, so the defaults cached in DemoCache are replaced every
        // time options are built.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = RSplashActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.drawable.icon_launcher_phone;
        // 通知栏颜色
        config.notificationColor = DemoCache.getContext().getResources().getColor(R.color.c_242629);
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://" + DemoCache.getContext().getPackageName() + "/raw/msg";
        config.notificationFolded = true;
        // 免打扰模式下是否接收通知栏提醒
        config.downTimeEnableNotification = true;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // The LED is on for 1000 ms and off for 1500 ms, a 2.5 second cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 是否显示角标
        config.showBadge = true;
        // 缓存默认配置
        DemoCache.setNotificationConfig(config);
        return config;
    }


    /**
     * A single static instance is shared by every options object this class builds; it keeps no
     * state of its own.
     */
    private static MessageNotifierCustomization messageNotifier = new MessageNotifierCustomization() {

        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            // Recall tips are built from the recalled message and the account that recalled it,
            // instead of using the SDK wording.
            return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
        }
    };

    /**
     * Two channels get an app id and key, one of them also a secret; the other two are set by
     * certificate name alone.
     */
    private static MixPushConfig createMixPushConfig() {
        MixPushConfig config = new MixPushConfig();

        // 小米推送
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "xiaomiPush";


        // 华为推送
        config.hwCertificateName = "huaweiPush";

        // vivo推送
        config.vivoCertificateName = "vivoPush";


        // oppo推送
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        config.oppoCertificateName = "oppoPush";

        return config;
    }

}
