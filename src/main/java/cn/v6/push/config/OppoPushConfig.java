/*
 * Connects the app to the OPPO push SDK. The constructor loads the OPPO app ID, key and secret
 * from PropertyConfig through the base class. register passes the key and secret, together with
 * one shared PushCallback, to PushManager, and the SDK later reports each result on that callback.
 * Results of register, unregister, alias and tag changes are logged and forwarded to
 * V6PushCallBack with pushType "OPPO"; query results are only logged. Credentials must be loaded
 * before register runs, which the constructor ensures, and destory detaches the listener so later
 * results are dropped.
 */
package cn.v6.push.config;

import android.content.Context;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.utils.LogUtils;

import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushAdapter;
import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.List;

/**
 * oppo推送注册配置
 *
 */

public class OppoPushConfig extends PushConfig {
    public OppoPushConfig(Context context) {
        super(context);
        // pushType must be set before superInit because it is the name fragment used to pick
        // credential fields; in PropertyConfig.RadioPush it fills appId, appKey and appSecret.
        pushType = PropertyConfig.PUSH_OPPO;
        superInit(pushType);
        // toString shows the secret as *** (or null), so this logs the ID and key but not the
        // secret itself.
        LogUtils.e(TAG, toString());
    }

    @Override
    public void init() {
        LogUtils.e(TAG, "oppo init");
        // Registration uses the key and secret loaded in the constructor; its outcome arrives
        // later on pushCallback.onRegister, not as a return value.
        register();
    }

    @Override
    public void unregister() {

    }

    /**
     * Single SDK listener for every OPPO push operation; as an instance field it is built before
     * the constructor body runs, so register can always pass it. Handlers that forward return
     * early when v6PushCallBack is null, which also skips their logging.
     */
    private PushCallback pushCallback = new PushAdapter() {
        @Override
        public void onRegister(int code, String registerId) {
            if (v6PushCallBack == null) {
                return;
            }
            // Code 0 means success; on failure the second argument is logged as the message.
            // Either way, the int code is widened to long for V6PushCallBack.
            if (code == 0) {
                showResult("注册成功", "registerId:" + registerId);
            } else {
                showResult("注册失败", "code=" + code + "," + "msg=" + registerId);
            }
            v6PushCallBack.onRegister(pushType, code, registerId);
        }

        @Override
        public void onUnRegister(int code) {
            if (v6PushCallBack == null) {
                return;
            }
            v6PushCallBack.onUnRegister(pushType, code);
            if (code == 0) {
                showResult("注销成功", "code=" + code);

            } else {
                showResult("注销失败", "code=" + code);
            }

        }

        @Override
        public void onGetAliases(int code, List<SubscribeResult> list) {
            // Query result: it is logged only, with no forwarding and no null check on the
            // listener.
            if (code == 0) {
                showResult("获取别名成功", "code=" + code + "," + "msg=" + Arrays.toString(list.toArray()));
            } else {
                showResult("获取别名失败", "code=" + code);
            }
        }

        @Override
        public void onSetAliases(int code, List<SubscribeResult> list) {
            if (v6PushCallBack == null) {
                return;
            }
            v6PushCallBack.onSetAliases(pushType, code);
            if (code == 0) {
                showResult("设置别名成功", "code=" + code + "," + "msg=" + Arrays.toString(list.toArray()));
            } else {
                showResult("设置别名失败", "code=" + code);
            }
        }

        @Override
        public void onUnsetAliases(int code, List<SubscribeResult> list) {
            if (v6PushCallBack == null) {
                return;
            }
            v6PushCallBack.onUnsetAliases(pushType, code);
            if (code == 0) {
                showResult("取消别名成功", "code=" + code + "," + "msg=" + Arrays.toString(list.toArray()));
            } else {
                showResult("取消别名失败", "code=" + code);
            }
        }

        @Override
        public void onSetTags(int code, List<SubscribeResult> list) {

            if (v6PushCallBack == null) {
                return;
            }
            v6PushCallBack.onSetTags(pushType, code);
            if (code == 0) {
                showResult("设置标签成功", "code=" + code + "," + "msg=" + Arrays.toString(list.toArray()));
            } else {
                showResult("设置标签失败", "code=" + code);
            }
        }

        @Override
        public void onUnsetTags(int code, List<SubscribeResult> list) {
            if (v6PushCallBack == null) {
                return;
            }
            v6PushCallBack.onUnsetTags(pushType, code);
            if (code == 0) {
                showResult("取消标签成功", "code=" + code + "," + "msg=" + Arrays.toString(list.toArray()));
            } else {
                showResult("取消标签失败", "code=" + code);
            }
        }

        @Override
        public void onGetTags(int code, List<SubscribeResult> list) {
            if (code == 0) {
                showResult("获取标签成功", "code=" + code + "," + "msg=" + Arrays.toString(list.toArray()));
            } else {
                showResult("获取标签失败", "code=" + code);
            }
        }

        @Override
        public void onGetPushStatus(int code, int status) {
            // Status counts as normal only when both code and status are 0; for example, code 0
            // with status 1 logs an error.
            if (code == 0 && status == 0) {
                showResult("Push状态正常", "code=" + code + ",status=" + status);
            } else {
                showResult("Push状态错误", "code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onGetNotificationStatus(int code, int status) {
            if (code == 0 && status == 0) {
                showResult("通知状态正常", "code=" + code + ",status=" + status);
            } else {
                showResult("通知状态错误", "code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onSetPushTime(int code, String result) {
            showResult("SetPushTime", "code=" + code + ",result:" + result);
        }
    };

    @Override
    public void register() {
        try {
            // An exception thrown directly by this call is printed, written to the Bugly log and
            // posted to Bugly as a caught exception instead of propagating. A call that does not
            // throw reports its outcome through pushCallback.
            PushManager.getInstance().register(context, getAppKey(), getAppSecret(), pushCallback);
        } catch (Exception e) {
            e.printStackTrace();
            BuglyLog.e("V6PUSHERROR", "OPPO 推送注册错误", e);
            CrashReport.postCatchedException(new Exception("V6PUSH ERROR ,OPPO 推送注册"));
        }
    }

    @Override
    public void pausePush() {
        PushManager.getInstance().pausePush();
    }

    @Override
    public void resumePush() {
        PushManager.getInstance().resumePush();
    }

    @Override
    public void setAliases(List<String> aliases) {
        PushManager.getInstance().setAliases(aliases);
    }

    @Override
    public void unsetAliases(List<String> aliases) {
        PushManager.getInstance().unsetAliases(aliases);
    }

    @Override
    public void setTags(List<String> tags) {
        // Tags are sent only once the SDK returns a non-empty register ID; otherwise the call is
        // silently ignored.
        if (!TextUtils.isEmpty(PushManager.getInstance().getRegisterID())) {
            PushManager.getInstance().setTags(tags);
        }
    }

    @Override
    public void unsetTags(List<String> tags) {
        // A null or empty list returns before the SDK is touched.
        if (tags == null || tags.size() <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(PushManager.getInstance().getRegisterID())) {
            PushManager.getInstance().unsetTags(tags);
        }
    }

    @Override
    public void getNotificationStatus() {
        PushManager.getInstance().getNotificationStatus();
    }

    @Override
    public void destory() {
        // Clearing the listener makes the forwarding handlers in pushCallback return early; the
        // SDK registration itself is left as is.
        v6PushCallBack = null;
    }

    public void showResult(String title, String content) {

        // Joins title and content with no separator and logs them at info level.
        LogUtils.i(TAG, title + content);
    }
}
