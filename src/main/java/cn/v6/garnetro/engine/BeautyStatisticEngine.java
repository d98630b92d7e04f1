/*
 * Turns the filter values into a JSON object, keyed by each integer filter key as a string. It
 * then sends that object with the live id and the duration; the reply is ignored.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Fire-and-forget report of the beauty filter values an anchor streamed with, and for how long.
 */
public class BeautyStatisticEngine {

	public void sendBeautyParams(String encpass, String uid, SparseArray<Float> params, String liveId, long duration) {
		JSONObject values = new JSONObject();
		try {
			// A null array sends an empty object, {}.
			if (params != null) {
				for (int i = 0; i < params.size(); i++) {
					// For {1: 0.5, 3: 0.8} this builds {"1":0.5,"3":0.8}. A NaN or infinite value
					// makes put throw, which ends the loop, so only the entries with smaller keys
					// are sent.
					values.put(String.valueOf(params.keyAt(i)), params.valueAt(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<NameValuePair> list = HttpParamUtils.getBaseParamList();
		list.add(new BasicNameValuePair("encpass", encpass));
		list.add(new BasicNameValuePair("logiuid", uid));
		list.add(new BasicNameValuePair("liveid", liveId));
		list.add(new BasicNameValuePair("tm", String.valueOf(duration)));
		list.add(new BasicNameValuePair("params", values.toString()));
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()),
				UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "coop-mobile-beautyStatistic.php"), list);
	}
}
