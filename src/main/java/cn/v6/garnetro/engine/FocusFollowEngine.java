/*
 * Sends a follow request for a target user and reports the JSON reply to a CallBack. Flag "001"
 * calls result, other flags go to handleErrorInfo, and a transport or parse failure gives error
 * 1006 or 1007. The parameters are split over two lists: one builds the URL and the other is sent
 * with the request.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注接口
 */
@SuppressLint("HandlerLeak")
public class FocusFollowEngine {

	protected static final String TAG = FocusFollowEngine.class.getSimpleName();

	public interface CallBack {
		void result();
		void handleErrorInfo(String flag,String msg);
		void error(int type);
	}

	/**
	 * Called without null checks, so it must be non-null.
	 */
	CallBack callBack;

	// 构造函数
	public FocusFollowEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	@SuppressWarnings("unchecked")
	public void focusFollow(String encpass, String logiuid, String act, String tuid) {


		// act and tuid go only into this list, which UrlUtils.getUrl turns into the request URL.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// Holds the base parameters plus the credentials and the padapi name. This list is handed
		// to the request itself, not to the URL builder.
		List<NameValuePair> paramList = HttpParamUtils.getBaseParamList();
		NameValuePair padapiValue = new BasicNameValuePair("padapi", "message-special.php");

		NameValuePair actValue = new BasicNameValuePair("act", act);
		NameValuePair tuidValue = new BasicNameValuePair("tuid", tuid);

		NameValuePair encpassValue = new BasicNameValuePair("encpass", encpass);
		NameValuePair logiuidValue = new BasicNameValuePair("logiuid",logiuid);

		nameValuePairs.add(actValue);
		nameValuePairs.add(tuidValue);
		paramList.add(encpassValue);
		paramList.add(logiuidValue);
		paramList.add(padapiValue);
		// 请求服务器
		String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, nameValuePairs);
		// This no-arg Handler handles the reply on the calling thread's Looper.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				// Concatenation turns a null result into the text "null" for the log.
				LogUtils.e(TAG, result + "");
				if(!"fail".equals(result)){
					JSONObject jsonObj;
					try {
						jsonObj = new JSONObject(result);
						String flag = jsonObj.getString("flag");
						// 'content' is read before the flag check, so a success reply without it
						// still becomes error 1007.
						String msg1 = jsonObj.getString("content");

						if ("001".equals(flag)) {//001为成功

							callBack.result();

						} else {

							callBack.handleErrorInfo(flag,msg1);
						}

					} catch (JSONException e) {
						callBack.error(1007);
						e.printStackTrace();
					}
				}else{
					callBack.error(1006);
				}
			}
			
		}, url,paramList);
	}

}
