/*
 * Posts the phone number, SMS code and credentials to the binding endpoint and turns the reply
 * into CallBack calls on the main thread. A "fail" result gives error 1006, an unparsable body
 * gives 1007, flag "001" gives bundleSucceed, and any other flag gives handleErrorInfo.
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
 * Binds a phone number to the account with the SMS code sent by GetAuthCodeEngine("bundle").
 */
public class BundlePhoneEngine {
	private static final String TAG = "BundlePhoneEngine";
	private final CallBack callBack;

	public BundlePhoneEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public void bundlePhone(String phoneNumber, String code, String encpass, String logiuid) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("mobile", phoneNumber));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("encpass", encpass));
		// A null uid leaves the logiuid parameter out entirely.
		if (logiuid != null) {
			params.add(new BasicNameValuePair("logiuid", logiuid));
		}
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "auth-bundleMobile.php");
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
					// Both keys are required; a missing one throws into the catch and is reported
					// as 1007.
					String content = object.getString("content");
					if ("001".equals(flag)) {
						// The success call runs inside the try, so an exception it throws is
						// followed by error 1007 on the same callback.
						callBack.bundleSucceed(flag, content);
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
		void bundleSucceed(String flag, String content);

		void handleErrorInfo(String flag, String content);

		void error(int eventType);
	}
}
