/*
 * Fetches a user's repertory gift list from a server page and reports the outcome through a
 * CallBack. getGiftList adds the from, logiuid, encpass and av pairs to the base parameters and
 * sends them asynchronously. A Handler then parses the reply: flag "001" gives a list of beans,
 * any other flag goes to handleErrorInfo, and a "fail" reply or bad JSON goes to error with code
 * 1006 or 1007.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.RepertoryGiftListBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepertoryGiftListEngine {

	protected static final String TAG = "GetGiftListEngine";
	/**
	 * Sent as the padapi query value, so the request goes to UrlStrs.URL_INDEX_INFO +
	 * "?padapi=user-reLvCard.php".
	 */
	private String pageName = "user-reLvCard.php";
	private String fromClient = "client";
	CallBack callBack;

	public RepertoryGiftListEngine(CallBack callBack) {
		this.callBack = callBack;
	}
	
	/**
	 * 获取礼物信息
	 */
	public void getGiftList(String logiuid, String encpass) {

		List<BasicNameValuePair> giftListNameValuePairs = HttpParamUtils.getBaseParamList();

		// 构造请求参数
		BasicNameValuePair from = new BasicNameValuePair("from", fromClient);
		BasicNameValuePair logiuidPair = new BasicNameValuePair("logiuid",
				logiuid);
		BasicNameValuePair encpassPair = new BasicNameValuePair("encpass",
				encpass);
		// 加入的固定的参数 av=1.5
		BasicNameValuePair avPair = new BasicNameValuePair("av", "1.5");

		giftListNameValuePairs.add(from);
		giftListNameValuePairs.add(logiuidPair);
		giftListNameValuePairs.add(encpassPair);
		giftListNameValuePairs.add(avPair);
		
		// The no-argument Handler binds to the calling thread's Looper, so getGiftList must run on
		// a Looper thread, and the callbacks run there too.
		Handler giftListHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// The literal "fail" under "result" marks a network failure; any other text is
				// parsed as JSON.
				String result = msg.getData().getString("result");

				String flag, content;
				if (!"fail".equals(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						flag = jsonObject.getString("flag");
						if ("001".equals(flag)) {
							ArrayList<RepertoryGiftListBean> repertoryGiftListBeans = new ArrayList<RepertoryGiftListBean>();
							RepertoryGiftListBean bean;
							// An empty "content" string yields an empty list. A missing key, or a
							// "content" that is not an array, throws JSONException and ends in
							// error(1007).
							if (!TextUtils.isEmpty(jsonObject.getString("content"))) {
								JSONArray jsonArray = jsonObject
										.getJSONArray("content");
								for (int i = 0; i < jsonArray.length(); i++) {
									bean = JsonParseUtils.json2Obj(
											jsonArray.getJSONObject(i).toString(), RepertoryGiftListBean.class);

									repertoryGiftListBeans.add(bean);
								}
							}

							callBack.resultGiftList(repertoryGiftListBeans);
						} else {
							
							content = jsonObject.getString("content");
							callBack.handleErrorInfo(flag, content);
						}

					} catch (JSONException e) {
						// JSON 解析错误
						callBack.error(1007);
						e.printStackTrace();
					}
				} else {
					// 网络错误
					callBack.error(1006);

				}

			}
		};
		NetworkServiceSingleton
				.createInstance()
				.sendAsyncRequest(
						giftListHandler,
						UrlStrs.URL_INDEX_INFO + "?padapi="
								+ pageName,
						giftListNameValuePairs);
		
	}

	/**
	 * The engine reports a success list, a server flag with its message, or a local error code of
	 * 1006 or 1007.
	 */
	public interface CallBack {

		void resultGiftList(List<RepertoryGiftListBean> list);

		void handleErrorInfo(String flag, String content);

		void error(int what);

	}
}
