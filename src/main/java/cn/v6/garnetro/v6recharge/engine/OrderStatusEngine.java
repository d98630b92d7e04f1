/*
 * Sends one status query for an order with the login credentials and maps the reply onto the
 * CallBack on the main thread. Unlike the other engines it does not look for flag "001": the whole
 * reply is parsed as an OrderStatusBean and passed on, and the caller interprets its flag.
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
import cn.v6.garnetro.v6recharge.bean.OrderStatusBean;

import java.util.List;

/**
 * Payment state of an order (xxff-res.php). The whole reply is the status: flag "-1" means not
 * paid yet (the caller retries), other flags are final.
 */
public class OrderStatusEngine {
	private static final String TAG = "OrderStatusEngine";
	private final CallBack callBack;

	public OrderStatusEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public void orderStatus(String orderId, String encpass, String uid) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("oid", orderId));
		params.add(new BasicNameValuePair("encpass", encpass));
		params.add(new BasicNameValuePair("logiuid", uid));
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result: " + result);
				// The literal "fail" marks a failed request and is reported as 1006.
				if ("fail".equals(result)) {
					callBack.error(1006);
					return;
				}
				OrderStatusBean bean = JsonParseUtils.json2Obj(result, OrderStatusBean.class);
				// A null parse result is reported as 1007, the code the other engines use for
				// unreadable replies.
				if (bean == null) {
					callBack.error(1007);
				} else {
					callBack.handleResult(bean);
				}
			}
		}, UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "xxff-res.php"), params);
	}

	public interface CallBack {
		void handleResult(OrderStatusBean bean);

		void error(int errorCode);
	}
}
