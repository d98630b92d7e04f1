/*
 * Creates a WeChat payment order for the given r and act values and reports the outcome to a
 * WeChatPayView. The padapi selector goes into the query parameter map, while encpass, r and act
 * are sent as POST fields.
 */
package cn.v6.garnetro.engine;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.voicechat.constants.VoiceConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class WeChatPayEngine {
	
	WeChatPayView view;
	
	public interface WeChatPayView {
		void loadWeChatPayOK(String orderNo, String payInf);

		void payError(String message);

		void handleErrorInfo(String flag, String content);
	}
	
	public WeChatPayEngine(WeChatPayView view) {
		this.view = view;
	}
	
	public void loadWeChatPay(String r, String act) {
		HashMap<String, String> paramsMap = HttpParamUtils.getBaseParamMap();
		paramsMap.put("padapi", "xxff-oc.php");
		
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("encpass", Provider.readEncpass());
		// Both caller-supplied values pass through VoiceConstant.getSafePostParam before being
		// posted, and encpass is read from Provider.
		post.put("r", VoiceConstant.getSafePostParam(r));
		post.put("act", VoiceConstant.getSafePostParam(act));
		
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
			@Override
			public void onSucceed(String result) {
				try {
					LogUtils.e("微信充值",  "result:" +result);
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					if ("001".equals(flag)) {
						JSONObject jsonContent = jsonObject.getJSONObject("content");
						String orderNo= jsonContent.getString("order_no");
						String payInf = jsonContent.getString("mweb_url");
						// Success needs flag "001" and a non-empty mweb_url. An empty one reports
						// payError plus handleErrorInfo with flag "401".
						if (!TextUtils.isEmpty(payInf)) {
							view.loadWeChatPayOK(orderNo,payInf);
						} else {
							view.payError("支付失败");
							view.handleErrorInfo("401", "充值失败01");
						}

					} else {
						// For any other flag, the server's content string is shown as the pay
						// error and is forwarded together with that flag.
						view.payError(jsonObject.getString("content"));
						view.handleErrorInfo(flag, jsonObject.getString("content"));
					}
				} catch (JSONException e) {
					view.payError("支付失败");
					e.printStackTrace();
				}
			}
			
			@Override
			public void error(Throwable e) {
				view.payError("支付失败");
			}
		}, UrlStrs.URL_RADIO_BASE_INDEX, paramsMap, post);
	}
	
}
