/*
 * Requests the recharge amount list for the logged-in user, with a type parameter picked by
 * isSixCoin. The parsed per-gate lists and the reply's msg go to the CallBack on the main thread.
 * Only a reply with flag "001" counts. A failed request ends in error 1006, and any other flag or
 * a parse exception ends in 1007.
 */
package cn.v6.garnetro.v6recharge.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6recharge.bean.WrapPaySelect;

import org.json.JSONObject;

import java.util.List;

/**
 * Amounts offered for card recharge (xxff-reclist.php), per carrier gate (yeepayszx,
 * yeepayunicom). isSixCoin asks for the coin list instead of the virtual currency list.
 */
public class PayInfoEngine {
	private static final String TAG = "PayInfoEngine";
	private final CallBack callBack;
	private final boolean isSixCoin;

	public PayInfoEngine(CallBack callBack, boolean isSixCoin) {
		this.callBack = callBack;
		this.isSixCoin = isSixCoin;
	}

	public void getPayInfo(String encpass, String uid) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", encpass));
		params.add(new BasicNameValuePair("logiuid", uid));
		params.add(new BasicNameValuePair("type", isSixCoin ? "coin6" : "card"));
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
					if ("001".equals(object.getString("flag"))) {
						// The content object is serialized again so the generic mapper can build
						// WrapPaySelect from it; msg is read from the top level beside flag, not
						// from inside content.
						WrapPaySelect select = JsonParseUtils.json2Obj(object.getJSONObject("content").toString(), WrapPaySelect.class);
						callBack.handleResult(select, object.optString("msg"));
					} else {
						// Any other flag gets the same code as a parse failure, and the server's
						// content is not passed on.
						callBack.error(1007);
					}
				} catch (Exception e) {
					callBack.error(1007);
				}
			}
		}, UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "xxff-reclist.php"), params);
	}

	public interface CallBack {
		void handleResult(WrapPaySelect wPaySelect, String msg);

		void error(int result);
	}
}
