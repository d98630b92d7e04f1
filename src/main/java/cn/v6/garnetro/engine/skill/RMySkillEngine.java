/*
 * Loads two skill lists for the current user: the user's own skills and the skills not yet
 * authenticated. The two endpoints take the same encpass parameter. Both methods share one reply
 * flow on the main thread and differ only in path and in which success method of IRMySkillView
 * they call. A "fail" result gives error(1006), and malformed JSON or a bean without content gives
 * error(1007). Flag "001" gives the success method, and any other flag gives handleErrorInfo.
 */
package cn.v6.garnetro.engine.skill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.skill.RMySkillBean;
import cn.v6.garnetro.interfaces.RMySkillInterface;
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

public class RMySkillEngine {
	/**
	 * Receives every result. It is called without null checks, so it must be non-null.
	 */
	RMySkillInterface.IRMySkillView view;
	private String mySkillPath = "skill-mySkills.php";
	private String noAuthSkillPath = "skill-noAuthenticationSkills.php";
	
	public RMySkillEngine(RMySkillInterface.IRMySkillView view) {
		this.view = view;
	}

	public void loadMySkillData() {
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, mySkillPath);
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass",Provider.readEncpass()));
		NetworkServiceSingleton instance = NetworkServiceSingleton.createInstance();
		// The main Looper makes the view calls land on the main thread, whatever thread started
		// the request.
		instance.sendAsyncRequest(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String result = data.getString("result");
				LogUtils.e("技能", "我的技能"+"result="+result);
				if(TextUtils.equals("fail", result)){
					view.error(1006);
				}else{
					try {
						JSONObject jsonobject=new JSONObject(result);
						String flag = jsonobject.optString("flag");						
						if("001".equals(flag)){
							RMySkillBean bean = JsonParseUtils.json2Obj(result,RMySkillBean.class);
							// A null bean and a bean with null content both count as a parse
							// failure, so the view's success method only ever sees a bean that has
							// content.
							if(bean == null || bean.getContent() == null){
								view.error(1007);
								return;
							}
							view.loadMySkillDataOk(bean);
						}else{
							view.handleErrorInfo(flag,jsonobject.optString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						view.error(1007);
					}
				}
			}
		}, url, params);
	}

	/**
	 * Uses the same request and reply flow as loadMySkillData. The parsed bean has the same
	 * RMySkillBean type but is delivered through loadUnSkillDataOk.
	 */
	public void loadUnAuthSkillData() {
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, noAuthSkillPath);
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass",Provider.readEncpass()));
		NetworkServiceSingleton instance = NetworkServiceSingleton.createInstance();
		instance.sendAsyncRequest(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String result = data.getString("result");
				LogUtils.e("技能", "未认证技能"+"result="+result);
				if(TextUtils.equals("fail", result)){
					view.error(1006);
				}else{
					try {
						JSONObject jsonobject=new JSONObject(result);
						// A missing flag reads as "" through optString and is passed to
						// handleErrorInfo, not to error.
						String flag = jsonobject.optString("flag");						
						if("001".equals(flag)){
							RMySkillBean bean = JsonParseUtils.json2Obj(result,RMySkillBean.class);
							if(bean == null || bean.getContent() == null){
								view.error(1007);
								return;
							}
							view.loadUnSkillDataOk(bean);
						}else{
							view.handleErrorInfo(flag,jsonobject.optString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						view.error(1007);
					}
				}
			}
		}, url, params);
	}
}
