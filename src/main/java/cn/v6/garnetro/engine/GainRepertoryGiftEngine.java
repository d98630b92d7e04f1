/*
 * Sends a gift request to a padapi endpoint and routes the JSON reply's flag and content to the
 * caller. start is called first. The base parameters plus act, logiuid, encpass and an optional
 * giftid are then sent asynchronously. The handler chooses result, handleErrorInfo or error
 * depending on the failure marker, the flag value and whether parsing succeeds.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GainRepertoryGiftEngine {
	protected static final String TAG = "GainRepertoryGiftEngine";
	CallBack callBack;
	/**
	 * This path is combined with UrlStrs.URL_INDEX_INFO by getPadapiUrl to form the target URL.
	 */
	private String apiPath = "user-reLvCard.php";

	public GainRepertoryGiftEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	@SuppressLint("HandlerLeak")
	public void gainRepertoryGift(String logiuid, String encpass, String act,
			String giftid) {
		// start runs synchronously on the calling thread before anything is sent, so it precedes
		// every reply callback.
		callBack.start();

		List<BasicNameValuePair> pairs = HttpParamUtils.getBaseParamList();

		BasicNameValuePair basicNameValuePair1 = new BasicNameValuePair("act",
				act);
		BasicNameValuePair basicNameValuePair2 = new BasicNameValuePair(
				"logiuid", logiuid);
		BasicNameValuePair basicNameValuePair3 = new BasicNameValuePair(
				"encpass", encpass);

		pairs.add(basicNameValuePair1);
		pairs.add(basicNameValuePair2);
		pairs.add(basicNameValuePair3);

		// 礼物编号可选，非空时才传
		if (!TextUtils.isEmpty(giftid)) {
			BasicNameValuePair basicNameValuePair4 = new BasicNameValuePair(
					"giftid", giftid);
			pairs.add(basicNameValuePair4);
		}
		// The URL carries no parameters here; the pairs travel only as the request's parameter
		// argument.
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, apiPath);
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler() {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						String result = msg.getData().getString("result");
						if ("fail".equals(result)) {
							callBack.error(1006);
						} else {
							try {
								JSONObject jObject = new JSONObject(result);
								String content = jObject.getString("content");
								String flag = jObject.getString("flag");

								// Flag "001" passes the flag and the unparsed content text to
								// result; any other flag goes to handleErrorInfo with the same two
								// values.
								if ("001".equals(flag)) {
									// 赠送成功
									callBack.result(flag, content);
								} else {
									callBack.handleErrorInfo(flag, content);
								}
							} catch (JSONException e) {
								callBack.error(1007);
								e.printStackTrace();
							}
						}
					}

				}, url, pairs);
	}

	public interface CallBack {
		void start();

		void result(String flag, String content);

		void error(int errorCode);

		void handleErrorInfo(String flag, String content);
	}
}
