/*
 * Requests the changzhan final-users list and reports back through the nested CallBack. The URL is
 * built from the base parameter list plus a padapi entry. The reply string arrives in a Handler,
 * which sorts it four ways: a literal "fail" gives error 1006, unparsable or incomplete JSON gives
 * 1007, flag "001" gives result with a parsed bean, and any other flag goes to handleErrorInfo.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.bean.ChangzhanFinalUsersBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 获取决赛名单
 */
@SuppressLint("HandlerLeak")
public class ChangzhanFinalUsersEngine {
	/**
	 * This field's type is the nested CallBack below, which shadows the package-level CallBack
	 * interface of the same name.
	 */
	CallBack callback;
	protected static final String TAG = ChangzhanFinalUsersEngine.class.getSimpleName();

	public ChangzhanFinalUsersEngine(CallBack callback) {
		this.callback = callback;
	}

	public void getChangzhanFinalUsers() {
		String cache = "";
		List params = HttpParamUtils.getBaseParamList();
		BasicNameValuePair param1 = new BasicNameValuePair("padapi","changzhan-getFinalUsers.php");
		params.add(param1);
		String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, params);
		// Handler() binds to the Looper of the calling thread, so callbacks run on that thread and
		// the caller must have a Looper.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				LogUtils.e(TAG, "changzhanfinal_http"+result);
				if (!"fail".equals(result)) {					
					JSONObject object;
					try {
						object = new JSONObject(result);
						String flag = object.getString("flag");
						// Both keys are required: a missing flag or content throws JSONException
						// and ends in error(1007), even on success.
						String message = object.getString("content");
						if ("001".equals(flag)) {							
							// Unlike the status engine, this builds the bean from the entire
							// response text, not from the content field.
							ChangzhanFinalUsersBean bean = JsonParseUtils.json2Obj(result, ChangzhanFinalUsersBean.class);
							callback.result(bean);
							
						}else{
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
		}, url, cache);

	}
	public interface CallBack {
		void result(ChangzhanFinalUsersBean changzhanFinalUsersBean);

		void error(int errorType);

		void handleErrorInfo(String flag, String message);
	}
}
