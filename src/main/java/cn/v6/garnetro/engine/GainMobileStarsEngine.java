/*
 * Posts a collect request to the script named in scriptName and reports progress through CallBack.
 * Both entry points build the base list plus logiuid, encpass and act, then share send. send calls
 * start synchronously before the asynchronous request, and later delivers result, handleErrorInfo
 * or error on the main thread. sendGetMobileStarsRequest takes the credentials and act from its
 * caller; getMobileStarWithRoom reads them from the stored login and fixes act to "r" with a room
 * id.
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
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Collects the "mobile stars" whose count-down (coop-mobile-getExcGiftTm.php) has run out.
 * result(flag, content) on "001"; other flags go to handleErrorInfo.
 */
public class GainMobileStarsEngine {
	private static final String TAG = "GainMobileStarsEngine";
	/**
	 * Both request paths post to this one script; they differ only in act and the added rid.
	 */
	private final String scriptName = "coop-mobile-getExcGift.php";
	private final CallBack callBack;

	public GainMobileStarsEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public void sendGetMobileStarsRequest(String uid, String encpass, String act) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("logiuid", uid));
		params.add(new BasicNameValuePair("encpass", encpass));
		params.add(new BasicNameValuePair("act", act));
		send(params);
	}

	/**
	 * Collects inside a room; the stars are credited in that room.
	 */
	public void getMobileStarWithRoom(String roomId) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		// Credentials are read at call time from UserInfoUtils and Provider, so a later sign-in or
		// sign-out affects the next call, not one already sent.
		params.add(new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID()));
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		params.add(new BasicNameValuePair("act", "r"));
		params.add(new BasicNameValuePair("rid", roomId));
		send(params);
	}

	private void send(List<NameValuePair> params) {
		// start runs on the caller's thread before the request is queued, so a progress view can
		// be shown before any reply arrives.
		callBack.start();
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
					// content is read with getString before the flag test, so a reply without
					// content goes to error(1007) even when flag is "001".
					String content = object.getString("content");
					if ("001".equals(flag)) {
						// The flag is passed back as resultCode, and on this branch it is "001".
						callBack.result(flag, content);
					} else {
						callBack.handleErrorInfo(flag, content);
					}
				} catch (Exception e) {
					callBack.error(1007);
				}
			}
		}, UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, scriptName), params);
	}

	public interface CallBack {
		void start();

		void result(String resultCode, String resultMsg);

		void handleErrorInfo(String code, String msg);

		void error(int type);
	}
}
