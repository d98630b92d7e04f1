/*
 * Loads two kinds of recommendation data from the radio base index: the home recommendation bean,
 * and a voice room list paged by lastId and filtered by game. Both requests add encpass from
 * Provider to the base parameters and handle the reply on the main thread. Each reply maps to one
 * RMainPlayCallback call, which is skipped when callBack is null. On flag "001" the whole reply
 * text, not only content, is parsed into the bean. A missing bean or content gives error(1006),
 * the same code used for "fail" and for parse failures. parseString2List is a separate Gson helper
 * that turns a JSON array into a List of a given element class.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.HomeRecommendIndexBean;
import cn.v6.garnetro.bean.RecommendVoiceListBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPlayRecommendEngine {

	private String homeScriptName;
	private String teamListScriptName;//请求team的接口文件名
	RMainPlayCallback callBack;

	public MainPlayRecommendEngine(RMainPlayCallback callBack) {
		homeScriptName = "v2-index-home.php";
		teamListScriptName = "v2-team-list.php";
		this.callBack = callBack;
	}

	/**
	 * 请求推荐界面的数据
	 */
	public void getRecommendData() {
		List<NameValuePair> lp = HttpParamUtils.getBaseParamList();
		lp.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, homeScriptName);
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler(Looper.getMainLooper()) {
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						String result = msg.getData().getString("result");
						// A "fail" result is reported as error(1006).
						if ("fail".equals(result)) {
							if (callBack != null)
								callBack.error(1006);
						} else {
							try {
								JSONObject json = new JSONObject(result);
								// optString returns "" for a missing flag, so such a reply goes to
								// handErorInfo instead of throwing.
								String flag = json.optString("flag");
								if (callBack != null) {
									if ("001".equals(flag)) {
										HomeRecommendIndexBean recommendBean = JsonParseUtils.json2Obj(result, HomeRecommendIndexBean.class);
										// json2Obj parses the full reply again, so a reply with
										// flag "001" but no content still ends as error(1006).
										if (recommendBean != null && recommendBean.getContent() != null) {
											callBack.getRecommendDataSucess(recommendBean);
										} else {
											callBack.error(1006);
										}

									} else {
										if (callBack != null) {
											String errorInfo = json.optString("content");
											callBack.handErorInfo(flag, errorInfo);
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								if (callBack != null)
									callBack.error(1006);
							}

						}
					}

				}, url, lp);
	}

	/**
	 * 请求推荐的语音房间列表
	 */
	public void getRecommendVoiceRoomList(String lastId, String game) {
		List<NameValuePair> lp = HttpParamUtils.getBaseParamList();
		lp.add(new BasicNameValuePair("game", game));
		lp.add(new BasicNameValuePair("lastId", lastId));
		lp.add(new BasicNameValuePair("encpass" ,Provider.readEncpass()));
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, teamListScriptName);
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler(Looper.getMainLooper()) {
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						String result = msg.getData().getString("result");
						LogUtils.i("首页数据", "result:" + result);
						if ("fail".equals(result)) {
							if (callBack != null)
								callBack.error(1006);
						} else {
							// Unlike getRecommendData, this try catches any Exception, so failures
							// in json2Obj or in the callback also end as error(1006).
							try {
								JSONObject json = new JSONObject(result);
								String flag = json.optString("flag");
								if (callBack != null) {
									if ("001".equals(flag)) {
										RecommendVoiceListBean recommendBean = JsonParseUtils.json2Obj(result, RecommendVoiceListBean.class);
										if (recommendBean != null && recommendBean.getContent() != null) {
											callBack.getRecommendVoiceListSucess(recommendBean);
										} else {
											callBack.error(1006);
										}

									} else {
										if (callBack != null) {
											String errorInfo = json.optString("content");
											callBack.handErorInfo(flag, errorInfo);
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								if (callBack != null)
									callBack.error(1006);
							}

						}
					}

				}, url, lp);
	}

	/**
	 * Builds a List<clazz> type at runtime so Gson knows the element class, which type erasure
	 * hides from T. For example, a response of "[{},{}]" yields a list of two clazz instances.
	 */
	public <T> List<T> parseString2List(String response, Class clazz) {
		List<T> mlist;
		ParameterizedTypeImpl p = new ParameterizedTypeImpl(clazz);
		mlist = new Gson().fromJson(response, p);
		return mlist;
	}

	/**
	 * A minimal ParameterizedType that describes List<elementClass>. getOwnerType returns null
	 * because List is a top-level type.
	 */
	private class ParameterizedTypeImpl implements ParameterizedType {
		Class elementClass;

		public ParameterizedTypeImpl(Class elementClass) {
			this.elementClass = elementClass;
		}

		@Override
		public Type[] getActualTypeArguments() {
			return new Type[]{elementClass};
		}

		@Override
		public Type getRawType() {
			return List.class;
		}

		@Override
		public Type getOwnerType() {
			return null;
		}

	}

	/**
	 * Both request handlers call these methods on the main thread.
	 */
	public interface RMainPlayCallback {
		void getRecommendDataSucess(HomeRecommendIndexBean recommendBean);
		void getRecommendVoiceListSucess(RecommendVoiceListBean recommendBean);
		void error(int errorCode);
		void handErorInfo(String code, String errmsg);
	}
}
