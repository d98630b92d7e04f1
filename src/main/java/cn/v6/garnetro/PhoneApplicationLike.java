package cn.v6.garnetro;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.v6.garnetro.eventreceiver.AlertEventReceiver;
import cn.v6.garnetro.eventreceiver.ImSocketEventReceiver;
import cn.v6.garnetro.netease.DemoCache;
import cn.v6.garnetro.netease.Preferences;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.netease.VoiceChat;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.packageconfig.PackageConfigUtils;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.utils.FrescoUtil;
import cn.v6.garnetro.v6library.utils.ImageLoaderUtil;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import android.text.TextUtils;

/**
 * The application's delegate: PhoneApplication (the Tinker shell) creates it by name.
 */
public class PhoneApplicationLike extends DefaultApplicationLike {

    /**
     * True while a room is being entered, so that a second tap does not open it again; the room
     * resets it when it closes.
     */
    public static boolean flag = false;

    public PhoneApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                long applicationStartElapsedTime, long applicationStartMillisTime,
                                Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Once per process.
        if (!Tinker.isTinkerInstalled()) {
            TinkerInstaller.install(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        // First: Routers, Provider, UrlStrs and others read it when their classes load.
        ContextHolder.initial(application);
        registerActionNames();

        FrescoUtil.initFresco(application);
        ImageLoaderUtil.initImageLoader(application);
        CrashReport.initCrashReport(application, PackageConfigUtils.getBuglyAppId(), BuildConfig.DEBUG);

        DemoCache.setContext(application);
        NIMClient.init(application, getLoginInfo(), NimSDKOptionConfig.createSdkOptions(application));
        if (NIMUtil.isMainProcess(application)) {
            NimUIKit.init(application);
            SessionHelper.init();
            // Attaches its LoginEvent observer before anyone can log in.
            VoiceChat.getInstance();
            AlertEventReceiver.getInstance().registerEvent();
            ImSocketEventReceiver.getInstance().registerEvent();
        }
    }

    /**
     * IntentUtils compares the running activity's simple class name with these names to tell
     * whether the user is already in the room that is asked for.
     */
    private static void registerActionNames() {
        Routers.registerActionName(Routers.Action.ACTION_RADIO_ACTIVITY, "RadioActivity");
        Routers.registerActionName(Routers.Action.ACTION_ROOM_ACTIVITY, "RoomActivity");
        Routers.registerActionName(Routers.Action.ACTION_LIVE_ROOM_ACTIVITY, "LiveRoomActivity");
        Routers.registerActionName(Routers.Action.ACTION_PERSONAL_ACTIVITY, "PersonalActivity");
        Routers.registerActionName(Routers.Action.ACTION_SMALL_VIDEO_PLAY_ACTIVITY, "SmallVideoPlayActivity");
    }

    /** The IM account stored by the last login, or null to start logged out. */
    private static LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        return new LoginInfo(account, token);
    }
}
