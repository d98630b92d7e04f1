/*
 * Requests the details of one skill, identified by sid for the user uid, and delivers the parsed
 * SkillDetailsBean through CallBack on the main thread. A "fail" result gives error(1006). Flag
 * "001" with a bean that has content gives handleInfo, and any other flag gives handleErrorInfo.
 * Malformed JSON or missing content gives error(1007).
 */
package cn.v6.garnetro.engine.skill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.skill.SkillDetailsBean;
import cn.v6.garnetro.engine.CallBack;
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
 * 技能详情
 *
 */
public class RSkillDetailsEngine {
	CallBack<SkillDetailsBean> callback;
	private String skillDetailsPath = "skill-skillDetails.php";
	public RSkillDetailsEngine(CallBack<SkillDetailsBean> callback) {
		this.callback = callback;
	}
	/**
	 * 技能详情
	 */
	public void loadSkillDetails(String sid,String uid) {
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX,skillDetailsPath);
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass",Provider.readEncpass()));
		// sid and uid are sent together with encpass. The reply callback has no access to them, so
		// callers that need them must keep their own copy.
		params.add(new BasicNameValuePair("sid",sid));
		params.add(new BasicNameValuePair("uid",uid));
		NetworkServiceSingleton instance = NetworkServiceSingleton.createInstance();
		instance.sendAsyncRequest(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String result = data.getString("result");
				LogUtils.e("技能", "技能详情"+"result="+result);
				if(TextUtils.equals("fail", result)){
					callback.error(1006);
				}else{
					try {
						JSONObject jsonobject=new JSONObject(result);
						String flag = jsonobject.optString("flag");						
						if("001".equals(flag)){
							SkillDetailsBean beans = JsonParseUtils.json2Obj(result,SkillDetailsBean.class);
							// Checking content as well as the bean keeps handleInfo from receiving
							// a details bean with nothing in it.
							if(beans == null || beans.getContent() == null){
								callback.error(1007);
								return;
							}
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
