/*
 * Fetches one page of the user's sing entries and hands them to the shared CallBack as a
 * MySingBean. getMySing sends the base parameters, the stored encpass, "type" and "page" with
 * sendAsyncRequest, and a main-looper Handler takes the reply. On flag "001" the whole reply is
 * mapped to MySingBean. A null bean, null content or a JSON error gives error(1007). Other flags
 * go to handleErrorInfo with flag and content, and the "fail" marker gives error(1006).
 */
package cn.v6.garnetro.engine.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.sing.MySingBean;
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
 * 我的接唱
 */
public class MySingEngine {
	CallBack<MySingBean> callBack;
	private String apiPath = "voice-myList.php";
	public MySingEngine(CallBack<MySingBean> callBack) {
		this.callBack = callBack;
	}
	
	public void getMySing(String type,String page){
		String myOrderCenterUrl = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, apiPath);
		List<BasicNameValuePair> createOrderOpParams = createMyOrderParams(type,page);
		// The main Looper keeps the callbacks on the UI thread whatever thread calls getMySing.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()){
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bundle data = msg.getData();
					String result = data.getString("result");
					LogUtils.e("我的接唱", "result=" + result);
					if(!"fail".equals(result)){
						try {
							JSONObject object = new JSONObject(result);		
							String flag = object.getString("flag");
							// A reply without "content" throws here, so even a "001" reply lacking
							// it ends in error(1007).
							String content = object.getString("content");
							if("001".equals(flag)){
								// The whole reply string is mapped, so MySingBean describes the
								// outer object and exposes content through getContent.
								MySingBean mySing = JsonParseUtils.json2Obj(result, MySingBean.class);
								// Success is reported only when mapping produced a bean with
								// content; otherwise the caller gets error(1007).
								if(mySing!=null&&mySing.getContent()!=null){
									callBack.handleInfo(mySing);
								}else{
									callBack.error(1007);
								}
							}else{
								callBack.handleErrorInfo(flag, content);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callBack.error(1007);
						}
					}else{
						callBack.error(1006);
					}
				};
		}, myOrderCenterUrl, createOrderOpParams);
	}
	
	/**
	 * 拼装请求参数
	 * @return
	 */
	private List<BasicNameValuePair> createMyOrderParams(String type,String page) {
		// Same order as the other list engines: base list, encpass, type, page.
		List<BasicNameValuePair> basicNameValuePairs = HttpParamUtils
				.getBaseParamList();
		encpassParam(basicNameValuePairs);
		typePaiParam(basicNameValuePairs,type);
		pagePaiParam(basicNameValuePairs,page);
		return basicNameValuePairs;
	}
	
	/**
	 * page is passed through unchanged; the engine keeps no paging state between calls.
	 */
	private void pagePaiParam(List<BasicNameValuePair> basicNameValuePairs,String page) {
		BasicNameValuePair param = new BasicNameValuePair("page", page);
		basicNameValuePairs.add(param);
	}

	private void typePaiParam(List<BasicNameValuePair> basicNameValuePairs,String type) {
		BasicNameValuePair param = new BasicNameValuePair("type", type);
		basicNameValuePairs.add(param);
	}

	private void encpassParam(List<BasicNameValuePair> basicNameValuePairs) {
		BasicNameValuePair encParam = new BasicNameValuePair("encpass",
				Provider.readEncpass());
		basicNameValuePairs.add(encParam);
	}
}
