/*
 * Both requests go through send, which posts to the coin-info endpoint and parses the reply on the
 * main thread. A "fail" result, an unparsable body and any flag other than "001" go to the shared
 * failure listener; only a "001" reply reaches the request's own success step. getAuthCode turns
 * that content into an AuthCodeBean, while verifyAuthCode passes it on as a string.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.AuthCodeBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * SMS check of the coin account: getAuthCode sends a code to the bound phone (content:
 * {phone, limit, maxlimit}); verifyAuthCode checks it and returns the coin balance. Failures of
 * either go to the OnRequestFailedListener given at construction.
 */
public class AuthCodeEngine {
	private static final String TAG = "AuthCodeEngine";
	private final OnRequestFailedListener failedListener;

	public AuthCodeEngine(OnRequestFailedListener failedListener) {
		this.failedListener = failedListener;
	}

	public void getAuthCode(String uid, String encpass, final GetAuthCodeCallBack callBack) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("logiuid", uid));
		params.add(new BasicNameValuePair("encpass", encpass));
		params.add(new BasicNameValuePair("act", "coin6"));
		send("auth-getAuthCode.php", params, new Success() {
			@Override
			public void ok(String content) {
				// The flag was already checked in send; here the content is assumed to be the JSON
				// of an AuthCodeBean.
				callBack.success(JsonParseUtils.json2Obj(content, AuthCodeBean.class));
			}
		});
	}

	public void verifyAuthCode(String uid, String encpass, String code, final VerifyAuthCodeCallBack callBack) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("logiuid", uid));
		params.add(new BasicNameValuePair("encpass", encpass));
		params.add(new BasicNameValuePair("code", code));
		send("auth-verifyAuthCode.php", params, new Success() {
			@Override
			public void ok(String content) {
				// The callback receives the content string as it is, with no parsing.
				callBack.success(content);
			}
		});
	}

	private void send(String script, List<NameValuePair> params, final Success success) {
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Runs on the main thread, because the handler is bound to the main looper.
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result: " + result);
				// A literal "fail" result is reported as 1006 without any parsing.
				if ("fail".equals(result)) {
					failedListener.error(1006);
					return;
				}
				try {
					JSONObject object = new JSONObject(result);
					// getString throws when flag or content is missing, which lands in the catch
					// as 1007.
					String flag = object.getString("flag");
					String content = object.getString("content");
					if ("001".equals(flag)) {
						// The success step runs inside the try, so an exception thrown by the
						// caller's callback is also reported as 1007.
						success.ok(content);
					} else {
						failedListener.handleErrorInfo(flag, content);
					}
				} catch (Exception e) {
					failedListener.error(1007);
				}
			}
		}, UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, script), params);
	}

	private interface Success {
		void ok(String content);
	}

	public interface OnRequestFailedListener {
		void handleErrorInfo(String code, String msg);

		void error(int errResId);
	}

	/**
	 * Even though it extends the failure listener, send reports failures only to the listener
	 * given at construction, not to this callback.
	 */
	public interface GetAuthCodeCallBack extends OnRequestFailedListener {
		void success(AuthCodeBean authCodeBean);
	}

	public interface VerifyAuthCodeCallBack {
		void success(String coin6);
	}
}
