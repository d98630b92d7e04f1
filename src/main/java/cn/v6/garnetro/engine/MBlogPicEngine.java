/*
 * Pages through the photo list for a rid. It posts rid, logiuid, encpass, page and max with fixed
 * act=list and av=1.3 to the photo script, and adds type=1 and pid when a pid is given. On a "001"
 * reply it parses the nested content JSON, reports totalpage through resultInfo, then maps each
 * entry of info to a NetPic and hands the list to resultList. A "fail" reply gives error(1006),
 * other flags give handleErrorInfo, and JSON errors give error(1007).
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.pojo.NetPic;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MBlogPicEngine {
	protected static final String TAG = "MBlogPicEngine";

	private String scriptName;
	CallBack callBack;

	public MBlogPicEngine(CallBack callBack) {
		scriptName = "coop-mobile-photo.php";
		this.callBack = callBack;
	}

	public void getMBlogPic(String rid, String page, String max,
							String logiuid, String encpass) {
		// Delegates with an empty pid, which the overload treats as no pid, so type and pid are
		// left out of the request.
		getMBlogPic(rid, page, max, logiuid, encpass, "");
	}

	public void getMBlogPic(String rid, String page, String max,
							String logiuid, String encpass, String pid) {

		List<NameValuePair> lp = HttpParamUtils.getBaseParamList();
		NameValuePair np1 = new BasicNameValuePair("rid", rid);
		NameValuePair np2 = new BasicNameValuePair("logiuid", logiuid);
		NameValuePair np3 = new BasicNameValuePair("encpass", encpass);
		NameValuePair np4 = new BasicNameValuePair("act", "list");
		NameValuePair np5 = new BasicNameValuePair("page", page);
		NameValuePair np6 = new BasicNameValuePair("max", max);
		NameValuePair np7 = new BasicNameValuePair("av", "1.3");

		lp.add(np1);
		lp.add(np2);
		lp.add(np3);
		lp.add(np4);
		lp.add(np5);
		lp.add(np6);
		lp.add(np7);

		// TextUtils.isEmpty is true for both null and "", so either value omits type and pid.
		if (!TextUtils.isEmpty(pid)) {
			lp.add(new BasicNameValuePair("type", "1"));
			lp.add(new BasicNameValuePair("pid", pid));
		}
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, scriptName);
		// Handler() binds to the Looper of the calling thread, and the reply is handled on that
		// thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result=" + result);
				if (!"fail".equals(result)) {
					try {

						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						String content = jsonObject.getString("content");
						if ("001".equals(flag)) {
							JSONObject jo = new JSONObject(content);
							String totalPage = jo.getString("totalpage");

							// resultInfo fires before info is parsed. If info then fails to parse,
							// the caller receives error(1007) after it has already received
							// totalPage.
							callBack.resultInfo(totalPage);

							// info is a JSON array string. Each element is read as a string and
							// mapped to a NetPic, so an empty array produces an empty list for
							// resultList.
							String info = jo.getString("info");
							JSONArray ja = new JSONArray(info);
							ArrayList<NetPic> list = new ArrayList<NetPic>();
							for (int i = 0; i < ja.length(); i++) {
								String obj = ja.getString(i);
								NetPic netPic = JsonParseUtils.json2Obj(obj,
										NetPic.class);
								list.add(netPic);
							}
							callBack.resultList(list);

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
		}, url, lp);
		LogUtils.i(TAG, "list=" + lp);

	}

	public interface CallBack {

		void error(int errorCode);

		void resultInfo(String toptalPage);

		void resultList(ArrayList<NetPic> netPointList);

		void handleErrorInfo(String code, String errmsg);

	}
}
