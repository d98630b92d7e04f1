/*
 * Asks whether a room, identified by rid, allows voting by requesting a URL built from the base
 * parameters plus rid. It passes the parsed bean to the callback given at construction.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.v6.garnetro.bean.VoteableBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

public class VoteableEngine {

	static final String TAG = PropListEngine.class.getSimpleName();
	private String scheduleStatusPath = "changzhan-getUserScheduleStatus.php";
	CallBack callBack;

	public interface CallBack {
		public void result(VoteableBean voteableBean);
	}

	public VoteableEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	@SuppressWarnings("HandlerLeak")
	@SuppressLint("HandlerLeak")
    public void voteable(String rid) {
		List<BasicNameValuePair> paramsList = HttpParamUtils.getBaseParamList();
		paramsList.add(new BasicNameValuePair("rid",rid));
		String url = UrlUtils.getUrl(UrlStrs.EVENT_FIGHT_SING_INFO, paramsList);
		// The no-argument Handler attaches to the looper of the thread calling voteable, so that
		// thread must have a looper prepared.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			public void handleMessage(Message arg0) {
				super.handleMessage(arg0);
				Bundle b = arg0.getData();
				String result = b.getString("result");
				LogUtils.i(TAG, result);
				Log.i("info", result);
				try {
					// Only a non-"fail" response with flag "001" reaches the callback. Other
					// flags, a "fail" result and any exception end without any call.
					if (!"fail".equals(result)) {
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						if ("001".equals(flag)) {
							String string = JsonParseUtils.getString(jsonObject, "content");
							VoteableBean voteableBean = JsonParseUtils.json2Obj(string, VoteableBean.class);
							// The bean is marked able and given the flag before delivery,
							// replacing whatever values parsing put in those fields.
							voteableBean.setAble(true);
							voteableBean.setFlag(flag);
							callBack.result(voteableBean);
						}
					}
				} catch (Exception e) {
				}
			}
		}, url,"");
	}


}
