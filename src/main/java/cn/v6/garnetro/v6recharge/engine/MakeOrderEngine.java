/*
 * Builds the order-creation request from the shared base parameters plus login and amount fields,
 * sends it asynchronously, and turns the reply into exactly one CallBack call. Both makeOrder
 * overloads share base() and send(); the longer one also adds the gold card and prop fields. A
 * failed request maps to error 1006 and an unreadable reply to 1007. A reply whose flag is not
 * "001" goes to handleErrorResult with the server's content text.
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
import cn.v6.garnetro.v6recharge.bean.OrderBean;

import org.json.JSONObject;

import java.util.List;

/**
 * Creates a recharge order (xxff-oc.php). Reply content: {type, orderid, msg}; type "1" is an
 * order to pay with the chosen gate, msg carries the gate's pay data (e.g. WeChat pay JSON).
 */
public class MakeOrderEngine {
	private static final String TAG = "MakeOrderEngine";
	private final CallBack callBack;
	/**
	 * Chooses the base URL in send for every request this instance makes.
	 */
	private final boolean radioGateway;

	/**
	 * @param radioGateway the order goes to the radio gateway (dt/index.php) instead of the coop
	 *                     gateway
	 */
	public MakeOrderEngine(CallBack callBack, boolean radioGateway) {
		this.callBack = callBack;
		this.radioGateway = radioGateway;
	}

	public void makeOrder(String gatetype, String uid, String encpass, String money, String ovalue,
						  String pxuid, String cardno, String cardpwd, String goldcardid, String propid) {
		List<NameValuePair> params = base(gatetype, uid, encpass, money, ovalue, pxuid);
		params.add(new BasicNameValuePair("cardno", cardno));
		params.add(new BasicNameValuePair("cardpwd", cardpwd));
		params.add(new BasicNameValuePair("goldcardid", goldcardid));
		params.add(new BasicNameValuePair("propid", propid));
		send(params);
	}

	public void makeOrder(String gatetype, String uid, String encpass, String money, String ovalue,
						  String pxuid, String cardno, String cardpwd) {
		List<NameValuePair> params = base(gatetype, uid, encpass, money, ovalue, pxuid);
		params.add(new BasicNameValuePair("cardno", cardno));
		params.add(new BasicNameValuePair("cardpwd", cardpwd));
		send(params);
	}

	private List<NameValuePair> base(String gatetype, String uid, String encpass, String money, String ovalue, String pxuid) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("gatetype", gatetype));
		params.add(new BasicNameValuePair("logiuid", uid));
		params.add(new BasicNameValuePair("encpass", encpass));
		params.add(new BasicNameValuePair("money", money));
		params.add(new BasicNameValuePair("ovalue", ovalue));
		params.add(new BasicNameValuePair("pxuid", pxuid));
		return params;
	}

	private void send(List<NameValuePair> params) {
		// The handler is bound to the main looper, so every CallBack method runs on the UI thread,
		// whatever thread delivers the reply.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result: " + result);
				// The network layer reports a failed request as the literal result "fail" rather
				// than as JSON.
				if ("fail".equals(result)) {
					callBack.error(1006);
					return;
				}
				try {
					JSONObject object = new JSONObject(result);
					String flag = object.getString("flag");
					if ("001".equals(flag)) {
						JSONObject content = object.getJSONObject("content");
						// A missing type defaults to "1"; the OrderBean is mapped from the same
						// content object, so its orderid and msg are read from there.
						callBack.handleResult(content.optString("type", "1"), JsonParseUtils.json2Obj(content.toString(), OrderBean.class));
					} else {
						callBack.handleErrorResult(flag, object.optString("content"));
					}
				} catch (Exception e) {
					callBack.error(1007);
				}
			}
		}, UrlUtils.getPadapiUrl(radioGateway ? UrlStrs.URL_RADIO_BASE_INDEX : UrlStrs.URL_INDEX_INFO, "xxff-oc.php"), params);
	}

	public interface CallBack {
		void handleResult(String type, OrderBean orderBean);

		void handleErrorResult(String code, String message);

		void error(int errorType);
	}
}
