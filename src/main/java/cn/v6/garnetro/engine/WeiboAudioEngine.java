/*
 * Looks up the playable URL for an audio id and reports it through a callback, using the same
 * async request, "fail", "001" and error-code conventions as the feed engine.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboAudioEngine {
	CallBack callBack;
	/**
	 * 音频地址
	 */
	private String audioPath = "mp3-playmp3.php";
	public WeiboAudioEngine(CallBack callBack){
		this.callBack = callBack;
	}

	public static interface CallBack {
		void result(String audioUrl);
		void error(int errCode);
		void handleErrorInfo(String flag, String result);
	}
	
	/**
	 * 获取音频地址
	 * @param aid
	 */
	public void getAudioResource(String aid) {
		// An empty aid returns at once, so no callback fires.
		if (TextUtils.isEmpty(aid)) {
			return;
		}
		// The aid is placed directly into the query string, and only the base parameter list is
		// sent.
		String url = UrlStrs.URL_INDEX_INFO+ "?padapi="+audioPath+"&aid="+aid;
		// 发异步请求
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						String result = msg.getData().getString("result");
						if (!"fail".equals(result)) {
							try {
								JSONObject jObject = new JSONObject(result);
								String flag = jObject.getString("flag");
								// content is read before the flag is checked, so a reply whose
								// content is not an object reports 1007 even when the flag signals
								// an error.
								JSONObject contentObject = jObject.getJSONObject("content");
								// 成功
								if ("001".equals(flag)) {
									String audioUrl = contentObject
											.getString("url");
									// toptime is parsed but never reported, and a missing or
									// non-numeric value is ignored.
									int timeLength = 0;
									try {
										String toptime = contentObject
												.getString("toptime");
										timeLength = Integer.valueOf(toptime);
									} catch (Exception e) {
									}
									callBack.result(audioUrl);
								} else {
									String contentJSON = contentObject
											.getString("msg");
									callBack.handleErrorInfo(flag, contentJSON);
								}
							} catch (JSONException e) {
								// 数据解析异常
								callBack.error(1007);
								e.printStackTrace();
							}
						} else {
							callBack.error(1006);
						}
					}

				}, url, HttpParamUtils.getBaseParamList());
	}

}
