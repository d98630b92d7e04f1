/*
 * Drives JPush registration for the shared PushConfig flow. init reads JPUSH_APPKEY from the
 * manifest meta-data and only registers when it is non-empty. register listens on a local
 * broadcast for registration IDs, starts the SDK, and reports an already cached ID at once. Later
 * IDs reach v6PushCallBack through MessageReceiver, and destory unregisters that receiver.
 * JPushHandler is a separate static dispatcher with its own callback, set through
 * setV6PushCallBack.
 */
package cn.v6.push.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.v6.push.bean.PushResult;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JPushConfig extends PushConfig {

	private MessageReceiver messageReceiver;

	public JPushConfig(Context context) {
		super(context);
	}

	@Override
	public void init() {
		superInit("JPUSH");
		LogUtils.e("推送Push", this.toString());
		String JPUSH_APPKEY = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Only NameNotFoundException is caught; without the key the SDK is never started and
			// no ID is reported.
			JPUSH_APPKEY = appInfo.metaData.getString("JPUSH_APPKEY");
			LogUtils.e("推送Push", "JPUSH_APPKEY" + JPUSH_APPKEY);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(JPUSH_APPKEY)) {
			JPushInterface.setDebugMode(true);
			register();
		}
	}

	@Override
	public void register() {
		this.pushType = "JPUSH";
		messageReceiver = new MessageReceiver();
		LogUtils.d("推送Push", "messageReceicer create");
		IntentFilter intentfiler = new IntentFilter();
		intentfiler.addAction("cn.jpush.android.intent.REGISTRATION");
		// The receiver is registered before JPushInterface.init, so an ID delivered after the SDK
		// starts still reaches it.
		LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver, intentfiler);
		LogUtils.d("推送Push", "messageReceicer regisiter");
		LogUtils.d("推送Push", pushType + "register");
		JPushInterface.init(context);
		String regId = JPushInterface.getRegistrationID(context);
		// An empty ID means none is known yet; it is then reported only when MessageReceiver gets
		// the registration broadcast.
		if (!TextUtils.isEmpty(regId)) {
			LogUtils.d("推送Push", "regId=" + regId);
			if (v6PushCallBack != null) {
				v6PushCallBack.onRegister(pushType, 0, regId);
			}
		}
	}

	@Override
	public void unregister() {

	}

	@Override
	public void pausePush() {

	}

	@Override
	public void resumePush() {
		JPushInterface.resumePush(context);
	}

	@Override
	public void setAliases(List<String> aliases) {

	}

	@Override
	public void unsetAliases(List<String> unaliases) {

	}

	@Override
	public void setTags(List<String> tags) {
		// The fixed sequence numbers, 1001 here and 1002 for clearing, let SDK result callbacks
		// tell the two operations apart.
		int sequence = 1001;
		if (tags == null || tags.size() <= 0) {
			return;
		}
		// Copying into a set drops duplicates, so ["a","a","b"] is sent as {"a","b"}.
		Set<String> tagSet = new HashSet<>();
		tagSet.addAll(tags);
		JPushInterface.setTags(context, sequence, tagSet);
    }

    @Override
    public void unsetTags(List<String> untags) {
        int sequence = 1002;
        // The untags list is not consulted; cleanTags removes every tag at once.
        JPushInterface.cleanTags(context, sequence);
    }

    @Override
    public void destory() {
        // Nulling the field after unregistering makes a second destory call do nothing.
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }

    @Override
    public void getNotificationStatus() {
    }

    public JPushHandler jPushHandler;

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            LogUtils.e("推送Push", "收到广播" + (bundle == null));
            try {
                // Only registration broadcasts that carry extras are handled; other exceptions are
                // only printed.
                if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction()) && bundle != null) {
                    String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                    LogUtils.d("推送Push", " 接收Registration Id : " + regId);
                    if (v6PushCallBack != null && !TextUtils.isEmpty(regId)) {
                        v6PushCallBack.onRegister(pushType, 0, regId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	public static class JPushHandler extends Handler {
		private Context context;
		private V6PushCallBack callBack;

		public JPushHandler(Context context) {
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			Object object = msg.obj;
			// A message without a payload is ignored; otherwise the payload must be a PushResult.
			if (object == null) {
				return;
			}
            PushResult pushResult = (PushResult) msg.obj;
            if (pushResult != null) {
                LogUtils.e("推送Push", pushResult.toString());
                // Only REGISTRATION results are forwarded, and only when setV6PushCallBack has
                // supplied a callback.
                if ("cn.jpush.android.intent.REGISTRATION".equals(pushResult.operateType) && callBack != null) {
                    callBack.onRegister(pushResult.pushType, pushResult.resultCode, pushResult.regId);
                }
            }
		}

		public void setV6PushCallBack(V6PushCallBack callBack) {
			this.callBack = callBack;
		}
	}
}
