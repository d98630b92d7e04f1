/*
 * Wires the Xiaomi push client into the shared PushConfig flow. init tags the config as XIAOMI,
 * creates one MiPushHandler holding the current v6PushCallBack, then registers with the app id and
 * key from PushConfig. Results come back as PushResult messages on that handler, which maps each
 * operateType to a callback method. The alias and tag methods act only on the first list element,
 * and destory drops pending messages and the handler's callback.
 */
package cn.v6.push.config;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.v6.push.bean.PushResult;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiPushConfig extends PushConfig {

	public MiPushHandler miPushHandler;
	public static final String TAG = "MiPushConfig";

	public MiPushConfig(Context context) {
		super(context);
	}

	@Override
	public void init() {
		this.pushType = "XIAOMI";
		// The handler is created only once and keeps whatever v6PushCallBack holds at this point;
		// a callback assigned later, or passed to a second init, does not reach it.
		if (miPushHandler == null) {
			miPushHandler = new MiPushHandler(context);
			miPushHandler.setV6PushCallBack(v6PushCallBack);
		}
		superInit("XIAOMI");
		LogUtils.e(TAG, this.toString());
		register();
	}

	@Override
	public void register() {
		// Registration uses the ContextHolder context rather than the context field used by the
		// other calls.
		MiPushClient.registerPush(ContextHolder.getContext(), getAppId(), getAppKey());
	}

	@Override
	public void unregister() {

	}

	@Override
	public void pausePush() {
		MiPushClient.pausePush(context, null);
	}

	@Override
	public void resumePush() {
		MiPushClient.resumePush(context, null);
	}

	@Override
	public void setAliases(List<String> aliases) {
		if (aliases != null && aliases.size() > 0) {
			// Only the first alias is sent, so ["a","b"] sets just "a"; null or empty lists do
			// nothing, as in the three methods below.
			MiPushClient.setAlias(context, aliases.get(0), null);
		}
	}

	@Override
	public void unsetAliases(List<String> unaliases) {
		if (unaliases != null && unaliases.size() > 0) {
			MiPushClient.unsetAlias(context, unaliases.get(0), null);
		}
	}

	@Override
	public void setTags(List<String> tags) {
		if (tags != null && tags.size() > 0) {
			MiPushClient.subscribe(context, tags.get(0), null);
		}
	}

	@Override
	public void unsetTags(List<String> untags) {
		if (untags != null && untags.size() > 0) {
			MiPushClient.unsubscribe(context, untags.get(0), null);
		}
	}

	@Override
	public void destory() {
		if (miPushHandler != null) {
			// A null token removes every pending callback and message, and clearing the callback
			// stops results from arriving after destory.
			miPushHandler.removeCallbacksAndMessages(null);
			miPushHandler.setV6PushCallBack(null);
		}
	}

	@Override
	public void getNotificationStatus() {
	}

	/**
	 * Being static, the handler keeps no reference to its MiPushConfig; the callback is its only
	 * link back.
	 */
	public static class MiPushHandler extends Handler {

		private Context context;
		private V6PushCallBack callBack;

		public MiPushHandler(Context context) {
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			PushResult pushResult = (PushResult) msg.obj;
			if (pushResult != null) {
				LogUtils.e(TAG, pushResult.toString());
				if (callBack == null) {
					LogUtils.e(TAG, "v6pushCallBack==null");
					return;
				}
				// Success and failure both reach onRegister, with resultCode telling them apart (0
				// for success).
				if ("register".equals(pushResult.operateType)) {
					if (pushResult.resultCode == 0L) {
						callBack.onRegister(pushResult.pushType, pushResult.resultCode,
								pushResult.regId);
					} else {
						callBack.onRegister(pushResult.pushType, pushResult.resultCode,
								pushResult.regId);
					}
				} else if ("set-alias".equals(pushResult.operateType)) {
					long resultCode = pushResult.resultCode;
					callBack.onSetAliases(pushResult.pushType, pushResult.resultCode);
				} else if ("unset-alias".equals(pushResult.operateType)) {
					long resultCode = pushResult.resultCode;
					callBack.onUnsetAliases(pushResult.pushType, pushResult.resultCode);
				} else if ("set-account".equals(pushResult.operateType)) {
					long resultCode = pushResult.resultCode;
				} else if ("unset-account".equals(pushResult.operateType)) {
					long resultCode = pushResult.resultCode;
				} else if ("subscribe-topic".equals(pushResult.operateType)) {
					long resultCode = pushResult.resultCode;
					callBack.onSetTags(pushResult.pushType, pushResult.resultCode);
				} else if ("unsubscibe-topic".equals(pushResult.operateType)) {
					long resultCode = pushResult.resultCode;
					callBack.onUnsetTags(pushResult.pushType, pushResult.resultCode);
				} else if ("accept-time".equals(pushResult.operateType)) {
					long resultCode = pushResult.resultCode;
				} else if ("unregister".equals(pushResult.operateType)) {
					callBack.onUnRegister(pushResult.pushType, pushResult.resultCode);
				}
			}
		}

		public void setV6PushCallBack(V6PushCallBack callBack) {
			this.callBack = callBack;
		}
	}
}
