/*
 * Connects the app to the vivo push client. init sets pushType, loads the vivo credentials,
 * registers a local broadcast receiver, initializes PushClient and turns push on. A successful
 * turn-on reads the client's register ID and forwards it through onRegister, while a registration
 * broadcast forwards its regId through onUpdateVivoRegister. Alias calls bind or unbind only the
 * first alias, and destory unregisters the receiver; pause, resume, tag and status calls do
 * nothing.
 */
package cn.v6.push.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.utils.LogUtils;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.List;

/**
 * vivo 推送注册配置
 *
 */

public class VivoPusuConfig extends PushConfig {
    private MessageReceiver messageReceiver;

    public VivoPusuConfig(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // Credentials load here rather than in the constructor, so the getters return null until
        // init runs.
        pushType = PropertyConfig.PUSH_VIVO;
        superInit(pushType);
        messageReceiver = new MessageReceiver();
        LogUtils.d(TAG, "messageReceicer create");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.jpush.android.intent.REGISTRATION");
        // LocalBroadcastManager delivers only broadcasts sent through it within this app, so the
        // receiver hears only in-process intents with this action.
        LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver, intentFilter);
        PushClient.getInstance(context).initialize();
        register();
    }

    @Override
    public void unregister() {
        PushClient.getInstance(context).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {


            }
        });

    }


    /**
     * Inner (non-static) class, so it reads the outer v6PushCallBack at delivery time.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            LogUtils.e(TAG, "收到广播" + (bundle == null));
            try {

              // Both the action and a non-null extras bundle are required. An empty or missing
              // regId is logged but not forwarded, and any exception is printed and swallowed.
              if("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction()) && null != bundle){
                  String regId = bundle.getString("regId");
                  LogUtils.d(TAG, " 接收Registration Id : " + regId);
                  if (v6PushCallBack != null && !TextUtils.isEmpty(regId)) {
                      v6PushCallBack.onUpdateVivoRegister(0, regId);

                  }
              }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void register() {
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {
                // State 0 means push was turned on; only then is the register ID read and reported
                // with code 0. An empty ID or a missing listener reports nothing.
                if (i != 0) {
                    LogUtils.e(TAG, "打开VIVO 推送失败");

                } else {
                    LogUtils.e(TAG, "打开VIVO 推送成功");
                    String regid = PushClient.getInstance(context).getRegId();
                    if (!TextUtils.isEmpty(regid)) {
                        if (v6PushCallBack != null) {

                            v6PushCallBack.onRegister(pushType, 0, regid);

                        }
                    }
                }
            }
        });
    }

    @Override
    public void pausePush() {

    }

    @Override
    public void resumePush() {

    }

    @Override
    public void setAliases(List<String> aliases) {

        if (aliases != null && !aliases.isEmpty()) {
            // Only the first alias in the list is bound; the rest are ignored, and the result
            // state is not reported to v6PushCallBack.
            PushClient.getInstance(context).bindAlias(aliases.get(0), new IPushActionListener() {


                @Override
                public void onStateChanged(int i) {

                }
            });
        }

    }

    @Override
    public void unsetAliases(List<String> aliases) {
        if (aliases != null && !aliases.isEmpty()) {
            PushClient.getInstance(context).unBindAlias(aliases.get(0), new IPushActionListener() {
                @Override
                public void onStateChanged(int i) {


                }
            });
        }

    }

    @Override
    public void setTags(List<String> tags) {


    }

    @Override
    public void unsetTags(List<String> tags) {

    }

    @Override
    public void getNotificationStatus() {

    }

    @Override
    public void destory() {
        // The null check makes repeated calls harmless, and nulling the field stops a second call
        // from unregistering again.
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }
}
