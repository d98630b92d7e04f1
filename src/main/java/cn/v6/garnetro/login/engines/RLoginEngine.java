/*
 * Fetches a key and submits a username and password through the same user-userSecret.php endpoint.
 * Both requests carry the stored encpass value and go through sendRequest, which gives an Android
 * Handler to the network singleton. The handler parses the returned "result" string and reports
 * the outcome to the RLoginInterface listener supplied at construction. The isGetKey flag decides
 * how the content of a successful "001" response is read: as an object holding "key" or as a plain
 * string.
 */
package cn.v6.garnetro.login.engines;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.login.interfaces.RLoginInterface;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

//第三方注册接口引擎类
public class RLoginEngine {
	static final String TAG = "RLoginEngine";
	RLoginInterface listener;

	public RLoginEngine(RLoginInterface listener) {
		this.listener = listener;
	}

	/**
	 * 获取公钥密钥对
	 */
	public void getRSAKey() {
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		BasicNameValuePair act=new BasicNameValuePair("act","getKey");
		BasicNameValuePair rEncpass=new BasicNameValuePair("encpass",Provider.readEncpass());
		paramsList.add(act);
		paramsList.add(rEncpass);
		sendRequest(true,UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "user-userSecret.php"), paramsList);
	}
	
	/**
	 * 绑定接口
	 */
	public void saveUserSecret(String words,String psd){
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		BasicNameValuePair act=new BasicNameValuePair("act","secret");
		BasicNameValuePair rEncpass=new BasicNameValuePair("encpass",Provider.readEncpass());
		BasicNameValuePair username=new BasicNameValuePair("username",words);
		BasicNameValuePair passwd=new BasicNameValuePair("passwd",psd);
		paramsList.add(act);
		paramsList.add(rEncpass);
		paramsList.add(username);
		paramsList.add(passwd);
		
		sendRequest(false,UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "user-userSecret.php"), paramsList);
	
	}
	
	
	/**
	 * isGetKey is final so the anonymous handler can read it when the response arrives later. When
	 * it is true, content must be a JSON object; when false, content is read as a string.
	 */
	private void sendRequest(final boolean isGetKey,String urlstr, List<NameValuePair> paramsList) {
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String string = msg.getData().getString("result");
				LogUtils.i(TAG, "FindUsernameEngine==" + string);
				// Only the exact string "fail" is treated as a transport failure and reported as
				// error 1006. Any other result is parsed as JSON.
				if (!"fail".equals(string)) {
					try {
						JSONObject root = new JSONObject(string);
						final String flag = root.getString("flag");
						if ("001".equals(flag)) {
							
							
							//公钥分支
							if(isGetKey){
								JSONObject json = root.getJSONObject("content");
								LogUtils.e(TAG, "key:"+json.getString("key"));
								listener.getRSAKeyOk(json.getString("key"));
							}else{
								//解绑 绑定分支
								String content = root.getString("content");
								listener.saveUserServetOk(content);
							}
							
						} else {
							// Any flag other than "001" passes the flag and its content unchanged
							// to handleErrorInfo.
							String content = root.getString("content");
							listener.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						// A body that is not valid JSON, or that lacks a required field, lands
						// here as error 1007. For example, a "001" key reply without "content.key"
						// ends up in this branch.
						listener.error(1007);
					}
				} else {
					listener.error(1006);
				}
			}
		}, urlstr, paramsList);
	}


}
