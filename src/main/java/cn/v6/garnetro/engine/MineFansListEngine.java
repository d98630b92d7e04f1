/*
 * Requests one page of a fans list and hands the outcome to a CallBack. getFansUsers splits its
 * parameters: page, act and the fixed count go into the URL query, while the base parameters plus
 * encpass, logiuid and the padapi name are sent as the request's parameter list. An anonymous
 * Handler receives the reply and makes exactly one of result, handleErrorInfo or error on CallBack
 * for each reply.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.MineFansesBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the anonymous Handler created per request; that Handler is built on
 * the calling thread, so getFansUsers must run on a thread that has a Looper.
 */
@SuppressLint("HandlerLeak")
public class MineFansListEngine {
	protected static final String TAG = MineFansListEngine.class.getSimpleName();
	CallBack callBack;
	/**
	 * Page size sent as the count parameter, so each request asks for at most 10 entries.
	 */
	public static final int size = 10;

	public MineFansListEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 获取粉丝列表
	 * @param encpass
	 * @param logiuid
	 * @param page
	 * @param act
	 */
	public void getFansUsers(String encpass, String logiuid, String page, String act) {
		List<NameValuePair> commonList = new ArrayList<NameValuePair>();

		List<NameValuePair> nvpList = HttpParamUtils.getBaseParamList();
		NameValuePair namePadapi = new BasicNameValuePair("padapi", "user-fans.php");
		NameValuePair namePage = new BasicNameValuePair("p", page);
		NameValuePair nameAct = new BasicNameValuePair("act", act);
		NameValuePair nameCount = new BasicNameValuePair("count", String.valueOf(size));
		NameValuePair nameEncpass = new BasicNameValuePair("encpass", encpass);
		NameValuePair nameLogiun = new BasicNameValuePair("logiuid", logiuid);

		commonList.add(namePage);
		commonList.add(nameAct);
		commonList.add(nameCount);
		nvpList.add(nameEncpass);
		nvpList.add(nameLogiun);
		nvpList.add(namePadapi);
		
		// Only commonList is folded into the URL here; nvpList is passed separately to
		// sendAsyncRequest.
		String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, commonList);

		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.e(TAG, "" + result);
				// The literal "fail" maps to error(1006); any other string must be JSON holding
				// both flag and content, or the JSONException sends error(1007), even when flag is
				// not "001".
				if (!"fail".equals(result)) {
					try {
						JSONObject object = new JSONObject(result);
						String flag = object.getString("flag");
						String content = object.getString("content");
						if ("001".equals(flag)) {
							// Only flag "001" counts as success; the string form of content is
							// then mapped onto MineFansesBean.
							MineFansesBean fansesBean = JsonParseUtils.json2Obj(content, MineFansesBean.class);
							callBack.result(fansesBean);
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

		}, url, nvpList);

	}

	public interface CallBack {
		void result(MineFansesBean fansBean);

		void handleErrorInfo(String flag, String content);

		void error(int flag);
	}
}
