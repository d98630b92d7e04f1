/*
 * Requests the anchors recommended for a uid and passes them to the callback as a list. The padapi
 * page name goes into the URL query, while the uid goes with the base parameters sent alongside
 * it. On a "001" flag the content text is parsed by Gson as a map, and only its values are kept.
 * Any other flag goes to handleErrorInfo.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.RecommendAnchorUserInfo;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint warning about the anonymous, non-static Handler below, which holds a
 * reference to this engine.
 */
@SuppressLint("HandlerLeak")
public class RecLiveAfterStopLiveEngine {
	protected static final String TAG = RecLiveAfterStopLiveEngine.class.getSimpleName();
	
	CallBack callback;
	
	public interface CallBack {
		public void result(List<RecommendAnchorUserInfo> content);
		public void error(int statusErr);
		public void handleErrorInfo(String flag, String content);
		
	}
	
	public RecLiveAfterStopLiveEngine(CallBack callback) {
		this.callback = callback;
	}
	
	public void getUserInfo(String uid) {
		// params is used only to build the query string; list is what sendAsyncRequest sends with
		// the URL.
		List<NameValuePair> params  = new ArrayList<NameValuePair>();
		List<NameValuePair> list = HttpParamUtils.getBaseParamList();
		BasicNameValuePair padapiParam = new BasicNameValuePair("padapi","getRecLiveAfterStopLive.php");
		BasicNameValuePair uidParam = new BasicNameValuePair("uid", uid);
		params.add(padapiParam);
		list.add(uidParam);
		String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, params);
		
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String response = msg.getData().getString("result");
				if (!"fail".equals(response)) {
					
					try {
						JSONObject jb = new JSONObject(response);
						String flag = jb.getString("flag");
						// getString yields the content as text so that Gson can parse it in the
						// next step.
						String content = jb.getString("content");
						if ("001".equals(flag)) {
							
							// Gson returns null for empty content, which is reported as 1007 and
							// ends handling here.
							Map<String, RecommendAnchorUserInfo> map = new Gson().fromJson(content, new TypeToken<Map<String, RecommendAnchorUserInfo>>() {}.getType());
							if (map == null) {
								callback.error(1007);
								return;
							}
							List<RecommendAnchorUserInfo> list = new ArrayList<RecommendAnchorUserInfo>();
							// Map keys are dropped; the list follows the map's iteration order.
							for (Map.Entry<String, RecommendAnchorUserInfo> entry : map.entrySet()) {
								list.add(entry.getValue());
							}
							callback.result(list);
						} else {
							callback.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						// A JSON or Gson parse exception means the response was not usable and is
						// reported as 1007; a "fail" result is reported as 1006.
						callback.error(1007);
						e.printStackTrace();
					} catch (JsonSyntaxException e) {
						callback.error(1007);
						e.printStackTrace();
					}
				} else {
					callback.error(1006);
				}
			}
		}, url, list);
	}
}
