/*
 * Connects the Huawei push agent to the shared PushConfig flow. init tags the config as HUAWEI,
 * starts HMSAgent and registers this object with HuaweiPushRevicer for callbacks. register only
 * requests a token. The token arrives later through onReceive under the "action.updateToken"
 * action and is forwarded to v6PushCallBack.onRegister with code 0. destory removes the callback
 * that init added; the pause, alias and tag methods do nothing.
 */
package cn.v6.push.config;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.v6.push.receive.HuaweiPushRevicer;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.util.List;

public class HuaweiPushConfig extends PushConfig implements HuaweiPushRevicer.IPushCallback {

    public HuaweiPushConfig(Context context) {
        super(context);
    }

    @Override
    public void init() {
        pushType = "HUAWEI";
        superInit(pushType);
        // The cast requires the context given to the constructor to be an Application instance;
        // any other Context throws ClassCastException here.
        HMSAgent.init((Application) context);
        HuaweiPushRevicer.registerPushCallback(this);
    }

    @Override
    public void register() {
        // The handler only logs the request status; the token itself comes later through
        // onReceive.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rst) {
                LogUtils.i("推送Push", "rst---"+rst);
            }
        });
    }

    @Override
    public void unregister() {

    }

    @Override
    public void pausePush() {
    }

    @Override
    public void resumePush() {
    }

    @Override
    public void setAliases(List<String> aliases) {

    }

    @Override
    public void unsetAliases(List<String> unaliases) {

    }

    @Override
    public void setTags(List<String> tags) {

    }

    @Override
    public void unsetTags(List<String> untags) {
    }

    @Override
    public void destory() {
        HuaweiPushRevicer.unRegisterPushCallback(this);
    }

    @Override
    public void getNotificationStatus() {
    }

    @Override
    public void onReceive(Intent intent) {
        LogUtils.e("推送Push","----intent---:"+intent);
        // Updates are dropped when no v6PushCallBack is set, and an empty token is never reported.
        if ("action.updateToken".equals(intent.getAction()) && v6PushCallBack != null) {
            // 获取Token
            String token = intent.getStringExtra("action.updateToken");
            LogUtils.e("华为推送","token:"+token);
            if (!TextUtils.isEmpty(token)) {
                v6PushCallBack.onRegister(pushType, 0, token);
            }
        }
    }
}
