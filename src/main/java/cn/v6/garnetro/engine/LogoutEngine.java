/*
 * Sends a logout request that carries encpass plus the shared base parameters, then turns the
 * asynchronous reply into one CallBack call. A reply of "fail" becomes error(1006), JSON with flag
 * "001" yields result(content, key), any other flag goes to handleErrorInfo, and a parse failure
 * yields error(1007).
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.List;

import org.json.JSONObject;

public class LogoutEngine {
	protected static final String TAG = "LogoutEngine";

	private String scriptName;
	CallBack callBack;

	public LogoutEngine(CallBack callBack) {
		scriptName = "coop-mobile-logout.php";
		this.callBack = callBack;
	}

	public void sendUserLogout(String encpass) {
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, scriptName);
	
		// The no-argument Handler binds to the Looper of the calling thread, so sendUserLogout
		// must run on a thread that has a Looper, and the reply is handled on that thread;
		// callBack is used without a null check.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String result=msg.getData().getString("result");
				LogUtils.d(TAG,"liuyue_result_sendUserLogout: "+result);

				// Catching Exception also covers exceptions thrown inside the callback methods, so
				// a failing result() call is followed by error(1007).
				try {
					if ("fail".equals(result)) {
						callBack.error(1006);
					} else {
						JSONObject jsonObject=new JSONObject(result);
						String flag=jsonObject.getString("flag");
						String content=jsonObject.getString("content");
						if("001".equals(flag)){
							// key is read only on success; if it is missing, getString throws and
							// the caller gets error(1007) instead of result.
							String key=jsonObject.getString("key");
							callBack.result(content, key);

						}else {
							callBack.handleErrorInfo(flag, content);

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					callBack.error(1007);
				}
				super.handleMessage(msg);
			}
			
		}, url, buildParams(encpass));
	}

	private List<NameValuePair> buildParams(String encpass) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", encpass));
		return params;
	}

	
	public interface CallBack{
		
		void result(String content,String key);
		void error(int errorCode);
		void handleErrorInfo(String code,String errmsg);
	}
}
