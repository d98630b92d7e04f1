/*
 * Chooses one vendor push channel for the device, wraps it as the active PushConfig, and forwards
 * registration, alias and tag calls to it. checkPushType picks Huawei when EMUI and HMS are usable
 * and JPush otherwise, and init builds the matching config once and keeps JPush running only when
 * JPush is the chosen channel. Each config reports back through the V6PushCallBack methods here.
 * On a successful registration, onRegister builds a PushChangeInfo, and changePush saves it,
 * uploads it as JSON through PushRequest, and subscribes or unsubscribes the guest topic depending
 * on login state. init must run before the delegating methods, because they dereference pushConfig
 * without a null check.
 */
package cn.v6.push.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.v6.push.bean.PushChangeInfo;
import cn.v6.push.bean.PushInfo;
import cn.v6.push.config.HuaweiPushConfig;
import cn.v6.push.config.JPushConfig;
import cn.v6.push.config.MiPushConfig;
import cn.v6.push.config.OppoPushConfig;
import cn.v6.push.config.PushConfig;
import cn.v6.push.config.PushOperate;
import cn.v6.push.config.V6PushCallBack;
import cn.v6.push.config.VivoPusuConfig;
import cn.v6.push.request.PushRequest;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.coloros.mcssdk.PushManager;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.vivo.push.PushClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that is both the PushOperate facade and the callback target of the active
 * config.
 */
public class PushOperateUtils implements PushOperate, V6PushCallBack {
    /**
     * Result of the first checkPushType call, reused so the vendor probes run once per instance.
     */
    private String cachedPushType;
    Context context;
    PushConfig pushConfig;
    /**
     * Second config that changePush also keeps in step; only the default branch of init assigns
     * it.
     */
    PushConfig fallbackConfig;
    PushRequest pushRequest;
    private static PushOperateUtils instance;
    /**
     * Gate for changePush(boolean); onRegister sets it to true on every successful registration.
     */
    private boolean canChangePush = true;

    private PushOperateUtils(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lazy creation. Only the context from the first call is kept, and later
     * arguments are ignored until destory clears instance.
     */
    public static PushOperateUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (PushOperateUtils.class) {
                if (instance == null) {
                    LogUtils.d("推送Push", "init instance");
                    instance = new PushOperateUtils(context);
                }
            }
        }
        return instance;
    }



    /**
     * Returns null unless the active config is the Xiaomi one, so callers must handle null.
     */
    public Handler miPushHandler() {
        return pushConfig instanceof MiPushConfig ? ((MiPushConfig) pushConfig).miPushHandler : null;
    }

    /**
     * Returns null unless the active config is the JPush one.
     */
    public Handler jPushHandler() {
        return pushConfig instanceof JPushConfig ? ((JPushConfig) pushConfig).jPushHandler : null;
    }

    @Override
    public void init() {
        // Outside the matching app package nothing is set up, and pushConfig stays null.
        if (!checkIsUsePush()) {
            return;
        }
        //初始化一次就可以了
        if (pushConfig != null) {
            // A second call is a no-op while a config exists; destory clears it so that init can
            // build again.
            return;
        }

        pushRequest = new PushRequest();
        String pushType = checkPushType();
        // checkPushType only yields "HUAWEI" or "JPUSH", so in practice only those two cases run
        // here.
        switch (pushType) {
            case "OPPO":
                pushConfig = new OppoPushConfig(context);
                LogUtils.e("推送Push", "new oppo config ");
                break;
            case "XIAOMI":
                pushConfig = new MiPushConfig(context);
                LogUtils.e("推送Push", "new xiaomi config ");
                break;
            case "JPUSH":
                pushConfig = new JPushConfig(context);
                LogUtils.e("推送Push", "new jiguang config ");
                break;
            case "VIVO":
                pushConfig = new VivoPusuConfig(context);
                LogUtils.e("推送Push", "new VIVO config ");
                break;
            case "HUAWEI":
                pushConfig = new HuaweiPushConfig(context);
                LogUtils.e("推送Push", "new huawei config ");
                break;
            default:
                fallbackConfig = new JPushConfig(context);
                LogUtils.e("推送Push", "default new jiguang config ");
                break;
        }
        // Registers this object for results before init, so that callbacks fired during init reach
        // onRegister.
        pushConfig.setV6PushCallBack(this);
        pushConfig.init();
        //只有使用极光推送时才恢复极光，否则停止极光
        if ("JPUSH".equals(pushType)) {
            JPushInterface.resumePush(context);
            LogUtils.e("推送Push", "jiguang resume");
        } else {
            LogUtils.e("推送Push", "jiguang stop");
            JPushInterface.stopPush(context);
        }

    }

    @Override
    public void register() {
        // Every delegate from here down needs init to have set pushConfig first.
        pushConfig.register();

    }

    @Override
    public void unregister() {
        pushConfig.unregister();

    }

    @Override
    public void pausePush() {
        pushConfig.pausePush();

    }

    @Override
    public void resumePush() {
        pushConfig.resumePush();

    }

    @Override
    public void getNotificationStatus() {

    }

    @Override
    public void setAliases(List<String> aliases) {
        pushConfig.setAliases(aliases);
    }

    @Override
    public void unsetAliases(List<String> aliases) {
        pushConfig.unsetAliases(aliases);
    }

    @Override
    public void setTags(List<String> tags) {
        pushConfig.setTags(tags);
    }

    @Override
    public void unsetTags(List<String> tags) {
        pushConfig.unsetTags(tags);
    }

    @Override
    public void destory() {
        // Config is nulled after being torn down, which lets a later init on a new instance start
        // fresh.
        if (pushConfig != null) {
            pushConfig.destory();
            pushConfig = null;
        }
        if (fallbackConfig != null) {
            fallbackConfig.destory();
        }
        // 还原初始化状态为true
        PushCommonUtils.isFirst = true;
        // 将这个实例置为空
        instance = null;
    }

    /**
     * 返回当前手机是使用什么推送
     */
    public String checkPushType() {
        // Probes run only while no type is cached. The OPPO and vivo support checks are only
        // logged and do not affect the choice.
        if (TextUtils.isEmpty(cachedPushType)) {
            LogUtils.e("推送Push", "isSupportOppoPush " + PushManager.isSupportPush(context));
            LogUtils.e("推送Push", "isSupportVivoPush " + PushClient.getInstance(context).isSupport());
            LogUtils.e("推送Push", "isSupportHuaWeiPush " + isHuaweiAvailable());
            // Huawei wins only when isHuaweiAvailable passes, and every other device falls back to
            // JPush.
            if (isHuaweiAvailable()) {
                LogUtils.i("推送Push", "huawei 推送");
                cachedPushType = "HUAWEI";

            } else {
                LogUtils.i("推送Push", "JIGUANg 推送");
                cachedPushType = "JPUSH";
            }
        }
        return cachedPushType;
    }

    private boolean isHuaweiAvailable() {
        // Stays 0 if the property is missing, empty or unreadable, which makes the method return
        // false.
        int version = 0;
        // Check emui version
        try {
            // SystemProperties is not public API, so reflection is used to read the EMUI API level
            // property.
            Class clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            String str = (String) method.invoke(clz, "ro.build.hw_emui_api_level");
            if (!TextUtils.isEmpty(str)) {
                version = Integer.parseInt(str);
            }
        } catch (Exception e2) {
            // Parse or reflection failures are swallowed and leave version at 0.
            e2.printStackTrace();
        }
        // The HMS availability check returns 0 when services are present at or above the requested
        // version.
        boolean isSupportHms = HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(context, 20503000) == 0;
        // Example: property "11" with HMS returning 0 gives 11 > 9, so the result is true;
        // property "9" gives false even with HMS present.
        return isSupportHms && version > 9;
    }

    /**
     * push服务统一上传
     */
    public void changePush(PushChangeInfo pushInfo) {
        // The saved and returned record replaces the argument, and the null check below guards its
        // result.
        pushInfo = PushCommonUtils.savePushInfoKeep(pushInfo);
        List<PushChangeInfo> pushInfos = new ArrayList<>();
        pushInfos.add(pushInfo);
        // Server expects a JSON array, so the single record is wrapped in a list before
        // serialization.
        String pusher = JsonParseUtils.obj2Json(pushInfos);
        LogUtils.e("推送Push", pusher + "4" + "----------------");
        pushRequest.pushChange(pusher);
        List<String> topics = getTopics();
        // Tags change only on the config whose pushType matches the reporting channel. Logged-in
        // users leave the guest topic, and guests join it.
        if (pushInfo != null && pushInfo.channel.equals(pushConfig.pushType)) {
            if (UserInfoUtils.isLogin()) {
                LogUtils.e("推送Push", pusher + "pushConfig" + "当前登录状态" + "----------------" + "解除游客订阅");
                pushConfig.unsetTags(topics);
            } else {
                LogUtils.e("推送Push", pusher + "pushConfig" + "当前登出状态" + "---------------" + "注册游客订阅");
                pushConfig.setTags(topics);
            }
        }

        // Same rule for the fallback config, which may be null.
        if (pushInfo != null && fallbackConfig != null && pushInfo.channel.equals(fallbackConfig.pushType)) {
            if (UserInfoUtils.isLogin()) {
                LogUtils.e("推送Push", pusher + "pushOthreConfig" + "当前登录状态" + "----------------" + "解除游客订阅");
                fallbackConfig.unsetTags(topics);
            } else {
                LogUtils.e("推送Push", pusher + "pushOthreConfig" + "当前登出状态" + "---------------" + "注册游客订阅");
                fallbackConfig.setTags(topics);
            }
        }
    }

    /**
     * Replays every saved registration to the server after a login or logout and switches the
     * guest topic on both configs.
     */
    public void changePush(boolean isLogin) {
        List<PushInfo> savePushInfo = PushCommonUtils.getSavePushInfo();
        List<PushChangeInfo> pushInfos = new ArrayList<>();
        if (savePushInfo != null) {
            for (PushInfo pushInfo : savePushInfo) {
                PushChangeInfo pushChangeInfo = new PushChangeInfo();
                pushChangeInfo.regId = pushInfo.regIdOld;
                pushChangeInfo.regIdOld = pushInfo.regIdOld;
                pushChangeInfo.channel = pushInfo.channel;
                pushInfos.add(pushChangeInfo);
            }
        }


        // No saved registrations means no upload and no tag change, and canChangePush can also
        // block the call.
        if (!pushInfos.isEmpty() && canChangePush) {
            String pusher = JsonParseUtils.obj2Json(pushInfos);
            List<String> topics = getTopics();
            // Login removes the guest topic and logout adds it back, the same rule
            // changePush(PushChangeInfo) applies per channel.
            if (isLogin) {
                LogUtils.e("推送Push", pusher + "4" + "----------------" + "登录更新");
                pushConfig.unsetTags(topics);
                if (fallbackConfig != null) {
                    LogUtils.e("推送Push", "pushOtherConfig set tags");
                    fallbackConfig.unsetTags(topics);
                }
            } else {
                LogUtils.e("推送Push", pusher + "4" + "----------------" + "登出更新");
                pushConfig.setTags(topics);
                if (fallbackConfig != null) {
                    LogUtils.e("推送Push", "pushOtherConfig set tags");
                    fallbackConfig.setTags(topics);
                }
            }

            // Upload happens after the tag calls, and only inside this guarded block.
            pushRequest.pushChange(pusher);
        }
    }

    /**
     * A new single-element list is built on each call, so callers may modify it.
     */
    public List<String> getTopics() {
        List<String> topics = new ArrayList<>();
        //固定值
        topics.add("topic_guest");
        return topics;
    }

    @Override
    public void onRegister(String channel, long code, String regId) {
        LogUtils.e("推送Push", "onRegister " + channel + "--" + code + "--" + regId);
        // Any non-zero code counts as a failed registration, which is ignored without touching
        // canChangePush.
        if (code != 0) {
            return;
        }
        PushChangeInfo pushChangeInfo = new PushChangeInfo();
        // Reopens the changePush(boolean) gate before the channel is checked, even for an unknown
        // channel.
        canChangePush = true;
        // Each known channel builds the same record: new regId, empty old id, and the channel
        // name. Unknown channels send nothing.
        switch (channel) {
            case "OPPO":
                pushChangeInfo.regId = regId;
                pushChangeInfo.regIdOld = "";
                pushChangeInfo.channel = channel;
                changePush(pushChangeInfo);
                break;
            case "XIAOMI":
                pushChangeInfo.regId = regId;
                pushChangeInfo.regIdOld = "";
                pushChangeInfo.channel = channel;
                changePush(pushChangeInfo);
                break;
            case "JPUSH":
                pushChangeInfo.regId = regId;
                pushChangeInfo.regIdOld = "";
                pushChangeInfo.channel = channel;
                changePush(pushChangeInfo);
                break;
            case "VIVO":
                pushChangeInfo.regId = regId;
                pushChangeInfo.regIdOld = "";
                pushChangeInfo.channel = channel;
                changePush(pushChangeInfo);
                break;
            case "HUAWEI":
                pushChangeInfo.regId = regId;
                pushChangeInfo.regIdOld = "";
                pushChangeInfo.channel = channel;
                changePush(pushChangeInfo);
                break;
        }
    }

    @Override
    public void onUnRegister(String channel, long code) {
        if (code != 0) {
            return;
        }
        switch (channel) {
            case "OPPO":
                break;
            case "XIAOMI":
                break;
            case "JPUSH":
                break;
        }
    }

    @Override
    public void onSetAliases(String channel, long code) {
        switch (channel) {
            case "OPPO":
                break;
            case "XIAOMI":
                break;
            case "JPUSH":
                break;
            case "VIVO":
                break;
        }
    }

    @Override
    public void onUnsetAliases(String channel, long code) {
        switch (channel) {
            case "OPPO":
                break;
            case "XIAOMI":
                break;
            case "JPUSH":
                break;
        }
    }

    @Override
    public void onSetTags(String channel, long code) {
        switch (channel) {
            case "OPPO":
                break;
            case "XIAOMI":
                break;
            case "JPUSH":
                break;
        }
    }

    @Override
    public void onUnsetTags(String channel, long code) {
        switch (channel) {
            case "OPPO":
                break;
            case "XIAOMI":
                break;
            case "JPUSH":
                break;
        }
    }

    /**
     * VIVO推送id更新
     */
    @Override
    public void onUpdateVivoRegister(long code, String regId) {
        LogUtils.e("推送Push", "onUpdateVivoRegister vivo 推送有id update");
        // Built like a successful registration in onRegister, but the code argument is not checked
        // here.
        PushChangeInfo pushChangeInfo = new PushChangeInfo();
        pushChangeInfo.regId = regId;
        pushChangeInfo.regIdOld = "";
        pushChangeInfo.channel = "VIVO";
        // changePush saves, uploads and adjusts tags. The lines below save and upload the same
        // record once more.
        changePush(pushChangeInfo);
        pushChangeInfo = PushCommonUtils.savePushInfoKeep(pushChangeInfo);
        List<PushChangeInfo> pushInfos = new ArrayList<>();
        pushInfos.add(pushChangeInfo);
        String pusher = JsonParseUtils.obj2Json(pushInfos);
        LogUtils.e("推送Push", pusher + "4" + "----------------");
        pushRequest.pushChange(pusher);
    }

    public boolean checkIsUsePush() {
        Provider.writeRoomId("");
        // True only when the running app's package equals this fixed name, and init depends on it.
        return "com.mizhi.radio".equals(ContextHolder.getContext().getPackageName());
    }

    public void connectHuaWei(Activity activity) {
        // Only the Huawei config needs this connection step, and it needs a live Activity for it.
        if (pushConfig instanceof HuaweiPushConfig) {
            HMSAgent.connect(activity, new ConnectHandler() {
                //华为推送首先连接服务
                @Override
                public void onConnect(int rst) {
                    LogUtils.e("推送Push", "HUAWEI" + " onConnect--" + "rst：" + rst);
                    if (rst != 0) {

                    } else {
                        // Config is checked again because destory may have cleared it before the
                        // asynchronous connect result arrived. Registration follows only when rst
                        // is 0.
                        if (pushConfig != null) {
                            pushConfig.register();
                        }
                    }

                }
            });
        }
    }




}
