/*
 * Fetches the home page recommendation cards and hands the parsed bean to the callback's
 * handleInfo on the main thread. Only a "fail" result is reported, as error(1006); other flags, a
 * null bean and JSON errors produce no callback.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.HomeRecommendCardBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 首页推荐卡片
 * 
 */
public class HomeRecommendCardEngine {
	private String recommendPadapi = "recommend-showContents.php";
	/**
	 * Used without a null check.
	 */
	CallBack<HomeRecommendCardBean> callBack;

	public HomeRecommendCardEngine(CallBack<HomeRecommendCardBean> callBack) {
		this.callBack = callBack;
	}

	public void getRecommendCard() {
		String padapiUrl = UrlUtils.getPadapiUrl(
				UrlStrs.URL_RADIO_BASE_INDEX, recommendPadapi);
		List<BasicNameValuePair> pairs = HttpParamUtils.getBaseParamList();
		pairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));

		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						String result = msg.getData().getString("result");
						LogUtils.e("推荐卡片", "result=" + result);
						if (!"fail".equals(result)) {
							try {
								JSONObject jsobj = new JSONObject(result);
								String flag = jsobj.getString("flag");
								// A flag other than "001" is ignored without notifying the
								// callback.
								if ("001".equals(flag)) {
									HomeRecommendCardBean recommendCard = JsonParseUtils.json2Obj(result,
											HomeRecommendCardBean.class);
									if (recommendCard != null) {
										callBack.handleInfo(recommendCard);
									}
								}
							} catch (JSONException e) {
								// Parse failures are only printed; the callback is not told.
								e.printStackTrace();
							}
						} else {
							callBack.error(1006);
						}
					}
				}, padapiUrl, pairs);
	}

}
