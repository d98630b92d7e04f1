/*
 * Turns one skill on or off by sending sid and switch_status to the skill-switch endpoint, then
 * reports the server's content text through CallBack<String> on the main thread. A "fail" result
 * gives error(1006), and flag "001" passes content to handleInfo. Another flag passes content to
 * handleErrorInfo, and malformed JSON gives error(1007).
 */
package cn.v6.garnetro.engine.skill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 技能开关
 *
 */
public class RSkillSwitchEngine {
	CallBack<String> callback;
	private String skillSwitchPath = "skill-skillSwitch.php";
	public RSkillSwitchEngine(CallBack<String> callback) {
		this.callback = callback;
	}
	/**
	 * Sends the switch request, not a skill list. switch_status is passed as given, with no check
	 * in this class, so the caller decides which values to send.
	 */
	public void loadMySkillData(String sid,String switch_status) {
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, skillSwitchPath);
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass",Provider.readEncpass()));
		params.add(new BasicNameValuePair("sid",sid));
		params.add(new BasicNameValuePair("switch_status",switch_status));
		NetworkServiceSingleton instance = NetworkServiceSingleton.createInstance();
		instance.sendAsyncRequest(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String result = data.getString("result");
				LogUtils.e("技能", "技能开关"+"result="+result);
				if(TextUtils.equals("fail", result)){
					callback.error(1006);
				}else{
					try {
						JSONObject jsonobject=new JSONObject(result);
						String flag = jsonobject.optString("flag");						
						if("001".equals(flag)){
							// No bean is parsed here. content is delivered as a plain string, and
							// optString turns a missing content into "" rather than an error.
							String info = jsonobject.optString("content");
							callback.handleInfo(info);
						}else{
							callback.handleErrorInfo(flag,jsonobject.optString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						callback.error(1007);
					}
				}
			}
		}, url, params);
	}
}
