/*
 * Loads the app configuration for the signed-in user from coop-mobile-getInfo.php and hands it
 * back as a ConfigureInfoBean. getInfo builds the base parameters plus the login fields, posts
 * them, and a main-looper Handler parses the reply. Unlike most request classes, this one has no
 * handleErrorInfo path: every outcome is either result or an error code.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.ConfigureInfoBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Loads the app switches (gps, codec size, mini games, voice rooms, small video, ...) for the
 * current user. A failed request reports 1006, an unreadable reply 1007.
 */
public class GetInfoEngine {
	private static final String TAG = "GetInfoEngine";
	private final String scriptName = "coop-mobile-getInfo.php";
	private final CallBack callBack;

	public GetInfoEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public void getInfo(String uid, String encpass) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("logiuid", uid));
		params.add(new BasicNameValuePair("encpass", encpass));
		// The URL is built anew on each call from URL_INDEX_INFO and the fixed script name.
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, scriptName);
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.d(TAG, "getInfo: " + result);
				if ("fail".equals(result)) {
					callBack.error(1006);
					return;
				}
				try {
					JSONObject json = new JSONObject(result);
					// Only flag "001" with a content object that json2Obj turns into a non-null
					// bean reaches result. Any other flag, or a null bean, falls through to
					// error(1007), so server error text is never passed on.
					if ("001".equals(json.getString("flag"))) {
						ConfigureInfoBean bean = JsonParseUtils.json2Obj(json.getJSONObject("content").toString(), ConfigureInfoBean.class);
						if (bean != null) {
							callBack.result(bean);
							return;
						}
					}
					callBack.error(1007);
				} catch (Exception e) {
					// The stack trace is printed before 1007 is reported; an exception thrown by
					// result itself also ends up here.
					e.printStackTrace();
					callBack.error(1007);
				}
			}
		}, url, params);
	}

	public interface CallBack {
		void result(ConfigureInfoBean bean);

		void error(int eventFlag);
	}
}
