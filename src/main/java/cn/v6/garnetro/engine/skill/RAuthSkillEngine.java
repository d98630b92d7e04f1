/*
 * Fetches the recording requirements from the audio-requirement endpoint, sending only the base
 * parameters, and hands the parsed SkillAgreementBean to the CallBack. The reply is handled on the
 * main thread. A "fail" result gives error(1006), flag "001" gives handleInfo, another flag gives
 * handleErrorInfo, and malformed JSON gives error(1007).
 */
package cn.v6.garnetro.engine.skill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.skill.SkillAgreementBean;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 录音要求
 *
 */
public class RAuthSkillEngine {
	CallBack<SkillAgreementBean> callback;
	private String skillRequirementPath = "audio-audioRequirement.php";
	public RAuthSkillEngine(CallBack<SkillAgreementBean> callback) {
		this.callback = callback;
	}
	/**
	 * 录音要求
	 */
	public void loadSkillRequirement() {
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX,skillRequirementPath);
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		NetworkServiceSingleton instance = NetworkServiceSingleton.createInstance();
		// Binding the Handler to the main Looper lets loadSkillRequirement be called from any
		// thread, while the callback still runs on the main thread.
		instance.sendAsyncRequest(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String result = data.getString("result");
				LogUtils.e("技能", "录音要求"+"result="+result);
				if(TextUtils.equals("fail", result)){
					// callback is used without a null check, so the constructor must receive a
					// non-null one.
					callback.error(1006);
				}else{
					try {
						JSONObject jsonobject=new JSONObject(result);
						// optString yields an empty string for a missing flag, so such a reply
						// reaches handleErrorInfo with flag "" instead of reaching error.
						String flag = jsonobject.optString("flag");						
						if("001".equals(flag)){
							SkillAgreementBean beans = JsonParseUtils.json2Obj(result,SkillAgreementBean.class);
							callback.handleInfo(beans);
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
