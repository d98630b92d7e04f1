/*
 * Asks the server for the mobile countdown time and passes the raw content string to a CallBack.
 * getMobileStarCountDownTime sends the base parameters plus the login uid, encpass and a fixed av
 * of 2.5 through the handler that BaseEngine provides, and processMessage, which overrides
 * BaseEngine, reads the "result" string from a message and turns it into one CallBack call.
 */
package cn.v6.garnetro.engine;

import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.base.BaseEngine;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileStarTimeEngine extends BaseEngine {

	private CallBack callBack;

	public MobileStarTimeEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 请求手机星秀倒计时
	 */
	public void getMobileStarCountDownTime() {

		List<NameValuePair> head = HttpParamUtils.getBaseParamList();

		BasicNameValuePair logiuidPair = new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID());
		BasicNameValuePair encpassPair = new BasicNameValuePair("encpass", Provider.readEncpass());
		BasicNameValuePair avPair = new BasicNameValuePair("av", "2.5");

		head.add(logiuidPair);
		head.add(encpassPair);
		head.add(avPair);

		// The padapi script name is built into the URL itself rather than sent as a parameter.
		String news = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "coop-mobile-getExcGiftTm.php");

		NetworkServiceSingleton.createInstance().sendAsyncRequest(getEngineHandler(), news, head);

	}

	@Override
	public void processMessage(Message msg) {
		String result = msg.getData().getString("result");
		// A "fail" result gives error(1006); otherwise both content and flag must be present or
		// error(1007) follows, and flag "001" passes content unparsed to success.
		if (!"fail".equals(result)) {
			try {
				JSONObject object = new JSONObject(result);
				String content = object.getString("content");
				String flag = object.getString("flag");
				if ("001".equals(flag)) {
					callBack.success(content);
				} else {
					callBack.handleErrorInfo(flag, content);
				}
			} catch (JSONException e) {
				callBack.error(1007);
				e.printStackTrace();
			}
		} else {
			callBack.error(1006);
		}
	}

	public interface CallBack {

		void success(String tm);

		void handleErrorInfo(String flag, String content);

		void error(int flag);

	}
}
