/*
 * Sends a new personal signature to the server and reports the outcome through CallBack on the
 * main thread. modifySign builds the base parameter list plus mood, logiuid and encpass, and send
 * posts it to the modifyMood script. The reply handler maps a "fail" result to error 1006 and flag
 * "001" to result with the server content and the submitted text. Any other flag goes to
 * handleErrorInfo, and a reply that cannot be parsed becomes error 1007.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Changes the personal signature (mood); success gives the server message and the new text.
 */
public class SignModifyEngine {
	private static final String TAG = "SignModifyEngine";
	private final CallBack callBack;

	public SignModifyEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Written by modifySign just before send, and read only inside send.
	 */
	private String newSign;

	public void modifySign(String sign, String uid, String encpass) {
		newSign = sign;
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("mood", sign));
		params.add(new BasicNameValuePair("logiuid", uid));
		params.add(new BasicNameValuePair("encpass", encpass));
		send("coop-mobile-modifyMood.php", params);
	}

	private void send(String script, List<NameValuePair> params) {
		// The text is copied into a local before the request goes out. A second modifySign call
		// made while the first is pending therefore does not change the text reported for the
		// first.
		final String sign = newSign;
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result: " + result);
				if ("fail".equals(result)) {
					callBack.error(1006);
					return;
				}
				// A missing flag or a non-JSON body throws here and becomes error 1007, and so
				// does an exception thrown from inside a callback method.
				try {
					JSONObject object = new JSONObject(result);
					String flag = object.getString("flag");
					if ("001".equals(flag)) {
						callBack.result(object.optString("content"), sign);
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
		void result(String message, String newMood);

		void handleErrorInfo(String code, String msg);

		void error(int errorCode);
	}
}
