/*
 * Asks the getGuestUid script for a guest user id, sending only the base parameters, and hands the
 * id to the CallBack. The Handler parses the reply. Flag "001" passes the content string to
 * success. A "fail" reply, any other flag or unparsable JSON all call failed, which gives no
 * detail.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class VisitorIdEngine {
	protected static final String TAG = "VisitorIdEngine";
	CallBack callBack;

	public interface CallBack {
		public void success(String visitorId);
		public void failed();
	}

	public VisitorIdEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Call this on a thread with a Looper, since the no-argument Handler binds to it and the
	 * callbacks run there.
	 */
	public void getVisitorId() {
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				if (!"fail".equals(result)) {
					try {
						JSONObject resultJSONObj = new JSONObject(result);
						String flag = resultJSONObj.getString("flag");
						if ("001".equals(flag)) {
							// Content is read as a plain string, not as a nested object.
							String visitorId = resultJSONObj.getString("content");
							LogUtils.i(TAG,"visitorid:"+visitorId);
							callBack.success(visitorId);
						}else{
							callBack.failed();
						}
					} catch (JSONException e) {
						callBack.failed();
						e.printStackTrace();
					}
				}else{
					callBack.failed();
				}
			}
		}, UrlStrs.URL_INDEX_INFO
				+ "?padapi=coop-mobile-getGuestUid.php", HttpParamUtils.getBaseParamList());
	}
}
