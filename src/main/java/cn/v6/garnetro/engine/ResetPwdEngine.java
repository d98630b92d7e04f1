/*
 * Posts the forget-password reset fields straight to URL_RESET_PASSWORD and reports the outcome.
 * resetPwd builds a plain parameter list and registers a main-looper Handler. That Handler returns
 * content on flag "001", passes other flags and their content to handleErrorInfo, and reports
 * error(1006) for transport failure or error(1007) for replies it cannot read.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets a new password after the forget-password SMS check (URL_RESET_PASSWORD). Success returns
 * the server time as content.
 */
public class ResetPwdEngine {
	private static final String TAG = "ResetPwdEngine";
	private final ResetPwdCallBack callBack;

	public ResetPwdEngine(ResetPwdCallBack callBack) {
		this.callBack = callBack;
	}

	public void resetPwd(String userName, String mobileNumber, String authCode, String uid, String password, String confirmPassword) {
		// A plain list without the shared base parameters, posted to a fixed URL rather than a
		// padapi script path.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", userName));
		params.add(new BasicNameValuePair("mobile", mobileNumber));
		params.add(new BasicNameValuePair("code", authCode));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("passwd", password));
		// Both password fields are sent as given; any match check between them is left to the
		// server's flag.
		params.add(new BasicNameValuePair("passwd2", confirmPassword));
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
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
					// content is required via getString before the flag is checked, so a reply
					// without it ends in error(1007) even on "001".
					String content = object.getString("content");
					if ("001".equals(flag)) {
						callBack.result(content);
					} else {
						callBack.handleErrorInfo(flag, content);
					}
				} catch (Exception e) {
					callBack.error(1007);
				}
			}
		}, UrlStrs.URL_RESET_PASSWORD, params);
	}

	public interface ResetPwdCallBack {
		void result(String serverTime);

		void handleErrorInfo(String code, String errResult);

		void error(int type);
	}
}
