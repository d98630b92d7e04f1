/*
 * Polls coop-mobile-getRoomMsgSys.php for system messages of the stored room sent since a given
 * time. getRoomMsgSys adds tm and rid to the base parameters, and send posts them asynchronously.
 * A main-looper Handler splits a successful content array into single JSON objects for
 * onRoomMsgSysResult. Other flags go to handleErrorInfo, transport failure to error(1006), and
 * unreadable replies to error(1007).
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Polls the room system messages sent since a time; each one is handed on like a socket message.
 */
public class GetRoomMsgSysEngine {
	private static final String TAG = "GetRoomMsgSysEngine";
	private final CallBack callBack;

	public GetRoomMsgSysEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public void getRoomMsgSys(String msgtm) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("tm", msgtm));
		// The room id is read from Provider when the request is built, not passed in, so it
		// follows whichever room is stored at that moment.
		params.add(new BasicNameValuePair("rid", Provider.readRoomId()));
		send("coop-mobile-getRoomMsgSys.php", params);
	}

	private void send(String script, List<NameValuePair> params) {
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			// Runs on the UI thread because the Handler uses the main Looper.
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result: " + result);
				if ("fail".equals(result)) {
					callBack.error(1006);
					return;
				}
				try {
					JSONObject object = new JSONObject(result);
					String flag = object.getString("flag");
					if ("001".equals(flag)) {
						// content must be an array, and each element is delivered in order. An
						// empty array produces no callback at all. If an element is not an object,
						// the earlier ones have already been delivered and error(1007) follows.
						org.json.JSONArray list = object.getJSONArray("content");
						for (int i = 0; i < list.length(); i++) {
							callBack.onRoomMsgSysResult(list.getJSONObject(i));
						}
					} else {
						callBack.handleErrorInfo(flag, object.optString("content"));
					}
				} catch (Exception e) {
					callBack.error(1007);
				}
			}
		}, UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, script), params);
	}

	public interface CallBack {
		void onRoomMsgSysResult(JSONObject msg);

		void handleErrorInfo(String code, String msg);

		void error(int errorCode);
	}
}
