/*
 * Sends a shop purchase to user-prop-buyProp.php and routes the reply to a CallBack on the main
 * thread. sendRequest builds the base parameter list plus the login and item fields, and send
 * posts it asynchronously. The anonymous Handler then picks a callback per reply: netWorkFail for
 * the transport failure marker, result for flag "001", handleErrorInfo for any other flag, and
 * error(1007) when the reply cannot be read.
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
 * Buys a shop item (VIP, card, car) with coins. Flag "105" means not enough coins. A failed
 * request calls netWorkFail.
 */
public class BuyItemInShopEngine {
	private static final String TAG = "BuyItemInShopEngine";
	private final CallBack callBack;

	public BuyItemInShopEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * uid is sent under the key logiuid and tuid under its own key; every value is passed as
	 * given, with no check for null or empty here.
	 */
	public void sendRequest(String encpass, String uid, String drivecode, String gid, String nums, String tuid) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", encpass));
		params.add(new BasicNameValuePair("logiuid", uid));
		params.add(new BasicNameValuePair("drivecode", drivecode));
		params.add(new BasicNameValuePair("gid", gid));
		params.add(new BasicNameValuePair("nums", nums));
		params.add(new BasicNameValuePair("tuid", tuid));
		send("user-prop-buyProp.php", params);
	}

	private void send(String script, List<NameValuePair> params) {
		// The Handler is bound to the main Looper, so handleMessage and every callback run on the
		// UI thread whatever thread the network layer answers on.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result: " + result);
				// A result equal to "fail" is taken as a transport failure and goes to netWorkFail
				// without any JSON parsing.
				if ("fail".equals(result)) {
					callBack.netWorkFail();
					return;
				}
				// A reply that is not JSON or has no flag lands in the catch; so does an exception
				// thrown by a callback inside the try, which then also gets error(1007).
				try {
					JSONObject object = new JSONObject(result);
					String flag = object.getString("flag");
					if ("001".equals(flag)) {
						// optString yields an empty string when content is absent, so success is
						// still reported without it.
						callBack.result(object.optString("content"));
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
		void result(String result);

		void netWorkFail();

		void handleErrorInfo(String code, String msg);

		void error(int errorCode);
	}
}
