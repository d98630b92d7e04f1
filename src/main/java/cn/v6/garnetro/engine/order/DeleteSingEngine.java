/*
 * Asks the server to delete one sing entry by id and reports the result through the shared
 * CallBack<String>. deleteVoice builds the URL from the radio base index and apiPath. It adds the
 * base parameters, the stored encpass and "id", then sends them with sendAsyncRequest. A
 * main-looper Handler takes the reply. Flag "001" passes the content string to handleInfo and
 * other flags go to handleErrorInfo. A JSON error gives error(1007), and the network marker "fail"
 * gives error(1006).
 */
package cn.v6.garnetro.engine.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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
 * 删除接唱
 */
public class DeleteSingEngine {
	CallBack<String> callBack;
	private String apiPath = "voice-deleteVoice.php";
	public DeleteSingEngine(CallBack<String> callBack) {
		this.callBack = callBack;
	}
	
	public void deleteVoice(String oid){
		String deleteVoiceUrl = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, apiPath);
		List<BasicNameValuePair> createDeleteVoiceParams = createDeleteVoiceParams(oid);
		// Bound to the main Looper, so the callbacks run on the UI thread whatever thread calls
		// deleteVoice.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()){
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bundle data = msg.getData();
					String result = data.getString("result");
					LogUtils.e("删除接唱", "result=" + result);
					if(!"fail".equals(result)){
						try {
							JSONObject object = new JSONObject(result);		
							String flag = object.getString("flag");
							// getString turns non-string content into text, but a missing key
							// throws and ends in error(1007).
							String content = object.getString("content");
							if("001".equals(flag)){
								callBack.handleInfo(content);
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
		}, deleteVoiceUrl, createDeleteVoiceParams);
	}
	
	/**
	 * 拼装请求参数
	 * @return
	 */
	private List<BasicNameValuePair> createDeleteVoiceParams(String oid) {
		// The base list comes first, then encpass, then id; each helper appends to this same list.
		List<BasicNameValuePair> basicNameValuePairs = HttpParamUtils
				.getBaseParamList();
		encpassParam(basicNameValuePairs);
		idParam(oid,basicNameValuePairs);
		return basicNameValuePairs;
	}
	
	private void idParam(String oid,List<BasicNameValuePair> basicNameValuePairs) {
		BasicNameValuePair id = new BasicNameValuePair("id", oid);
		basicNameValuePairs.add(id);
	}

	private void encpassParam(List<BasicNameValuePair> basicNameValuePairs) {
		// The encpass is read from Provider each time a request is built, so it follows whatever
		// is stored then.
		BasicNameValuePair encParam = new BasicNameValuePair("encpass",
				Provider.readEncpass());
		basicNameValuePairs.add(encParam);
	}
}
