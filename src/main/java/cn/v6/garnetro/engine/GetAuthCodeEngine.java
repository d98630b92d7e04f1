/*
 * Builds an SMS code request whose endpoint and act travel in the URL query while the credentials
 * go in the body. getBundleVerifyCode sends phone, password and encpass; getVerifyCode sends
 * encpass alone. Both hand act to send, which builds the URL with UrlUtils.getUrl and posts
 * asynchronously. The reply reaches verifyCodeSucceed, handleErrorInfo or error on the main
 * thread.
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
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks auth-getAuthCode.php to send an SMS code for a signed-in account. act is "bundle" (bind
 * a new phone, with the account password) or "unbundle" (code to the bound phone).
 */
public class GetAuthCodeEngine {
	private static final String TAG = "GetAuthCodeEngine";
	private final CallBack callBack;

	public GetAuthCodeEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public void getBundleVerifyCode(String phoneNumber, String password, String encpass, String act) {
		// A plain list rather than HttpParamUtils.getBaseParamList, so none of the shared base
		// parameters are sent with this request.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", phoneNumber));
		params.add(new BasicNameValuePair("passwd", password));
		params.add(new BasicNameValuePair("encpass", encpass));
		send(act, params);
	}

	public void getVerifyCode(String encpass, String act) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("encpass", encpass));
		send(act, params);
	}

	private void send(String act, List<NameValuePair> params) {
		// act and the padapi script name are query parameters of the URL, not body fields; for
		// example, act "unbundle" ends up in the URL built from URL_GET_VERIFI_CODE.
		List<NameValuePair> query = new ArrayList<NameValuePair>();
		query.add(new BasicNameValuePair("padapi", "auth-getAuthCode.php"));
		query.add(new BasicNameValuePair("act", act));
		String url = UrlUtils.getUrl(UrlStrs.URL_GET_VERIFI_CODE, query);
		// A main-looper Handler, so the callbacks run on the UI thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result: " + result);
				// Transport failure is reported as 1006 and never reaches the JSON parsing below.
				if ("fail".equals(result)) {
					callBack.error(1006);
					return;
				}
				try {
					JSONObject object = new JSONObject(result);
					String flag = object.getString("flag");
					// content is read with getString before the flag test, so a reply lacking it
					// goes to error(1007) whatever its flag.
					String content = object.getString("content");
					if ("001".equals(flag)) {
						callBack.verifyCodeSucceed(content);
					} else {
						callBack.handleErrorInfo(flag, content);
					}
				} catch (Exception e) {
					callBack.error(1007);
				}
			}
		}, url, params);
	}

	public interface CallBack {
		void verifyCodeSucceed(String content);

		void handleErrorInfo(String flag, String content);

		void error(int eventType);
	}
}
