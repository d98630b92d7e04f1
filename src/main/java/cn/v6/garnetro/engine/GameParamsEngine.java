/*
 * Fetches the launch parameters of a partner game from coop-mobile-getGameParams.php.
 * getGameParams builds the request from a positional credential array and the game's package name,
 * then a main-looper Handler answers once per reply. Success calls onGetParams with the same
 * GameCenterBean plus the key and data strings. Every failure goes through onGetFail with a text
 * message rather than a numeric code.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.GameCenterBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Fetches the launch parameters of an installed partner game for the signed-in user. Reply
 * content: {key, data}: the game is started with extra key = data (JSON text).
 */
public class GameParamsEngine {
	private static final String TAG = "GameParamsEngine";
	private final CallBack callBack;

	public GameParamsEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * @param params token (encpass), user id, game id (may be null)
	 */
	public void getGameParams(final GameCenterBean gameCenterBean, String[] params) {
		// params is positional: index 0 encpass, 1 user id, 2 optional game id. An array shorter
		// than two throws ArrayIndexOutOfBoundsException on the calling thread before any request
		// is made.
		List<NameValuePair> list = HttpParamUtils.getBaseParamList();
		list.add(new BasicNameValuePair("encpass", params[0]));
		list.add(new BasicNameValuePair("logiuid", params[1]));
		// gid is sent only when a third element exists and is non-null, so {token, uid} and
		// {token, uid, null} send the same fields.
		if (params.length > 2 && params[2] != null) {
			list.add(new BasicNameValuePair("gid", params[2]));
		}
		list.add(new BasicNameValuePair("packagename", gameCenterBean.getPackagename()));
		// A Handler on the main Looper, so both callbacks run on the UI thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result: " + result);
				// Failure text comes from three places: a fixed network message here, the server's
				// content for other flags, and a fixed parse message in the catch.
				if ("fail".equals(result)) {
					callBack.onGetFail("网络连接失败");
					return;
				}
				try {
					JSONObject object = new JSONObject(result);
					if ("001".equals(object.getString("flag"))) {
						JSONObject content = object.getJSONObject("content");
						// gameCenterBean is captured as final and passed back, so the caller can
						// tie the reply to the game it asked for; key and data become empty
						// strings when absent.
						callBack.onGetParams(gameCenterBean, content.optString("key"), content.optString("data"));
					} else {
						callBack.onGetFail(object.optString("content"));
					}
				} catch (Exception e) {
					callBack.onGetFail("数据解析失败");
				}
			}
		}, UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "coop-mobile-getGameParams.php"), list);
	}

	public interface CallBack {
		void onGetParams(GameCenterBean gameCenterBean, String param, String contentJsonData);

		void onGetFail(String message);
	}
}
