/*
 * Fetches a user's changzhan schedule status for an id and hands the outcome to the nested
 * CallBack. The id and padapi go into the URL with the base parameters, while logiuid and encpass
 * are sent as a separate list given to sendAsyncRequest. The Handler sorts the reply the same way
 * as the final-users engine: "fail" gives error 1006, bad JSON gives 1007, flag "001" gives a
 * parsed bean, and any other flag goes to handleErrorInfo.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.ChangzhanStatusBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户赛程状态
 * 
 */
@SuppressLint("HandlerLeak")
public class ChangzhanStatusEngine {
	/**
	 * This field's type is the nested CallBack below, which shadows the package-level CallBack
	 * interface.
	 */
	CallBack callback;
	protected static final String TAG = ChangzhanStatusBean.class.getSimpleName();

	public ChangzhanStatusEngine(CallBack callback) {
		this.callback = callback;
	}

	public void getChangzhanStatus(String id, String logiuid, String encpass) {
		List params = HttpParamUtils.getBaseParamList();
		BasicNameValuePair param1 = new BasicNameValuePair("padapi","changzhan-getUserScheduleStatus.php");
		BasicNameValuePair param2 = new BasicNameValuePair("id", id);
		params.add(param1);
		params.add(param2);
		String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, params);
		// The login values stay out of the URL and are passed as the request's own parameter list.
		List<NameValuePair> bonusParams = new ArrayList<NameValuePair>();
		BasicNameValuePair bonusParam1 = new BasicNameValuePair("logiuid", logiuid);
		BasicNameValuePair bonusParam2 = new BasicNameValuePair("encpass",encpass);
		bonusParams.add(bonusParam1);
		bonusParams.add(bonusParam2);
		// Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the main thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						Bundle bundle = msg.getData();
						String result = bundle.getString("result");
						if (!"fail".equals(result)) {					
							JSONObject object;
							try {
								object = new JSONObject(result);
								String flag = object.getString("flag");
								String message = object.getString("content");
								if ("001".equals(flag)) {
									// Only the content string is parsed into the bean here, so on
									// success content must hold the status object's JSON.
									ChangzhanStatusBean bean = JsonParseUtils.json2Obj(message, ChangzhanStatusBean.class);
									callback.result(bean);
									
								}else{
									// For a flag other than "001", content is passed on as the
									// message text.
									callback.handleErrorInfo(flag, message);
								}
							} catch (JSONException e) {
								callback.error(1007);
								e.printStackTrace();
							}										
						}else{
							callback.error(1006);
						}
					}
				}, url, bonusParams);
	}

	public interface CallBack {
		void result(ChangzhanStatusBean changzhanStatusBean);

		void error(int errorType);

		void handleErrorInfo(String flag, String message);
	}
}
