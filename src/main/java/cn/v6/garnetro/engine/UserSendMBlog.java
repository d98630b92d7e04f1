/*
 * Posts a message to the server's message_add script in the background and reports the outcome
 * through the CallBack given to the constructor. SendMBlog adds the form fields to the base
 * parameter list and sends them with a Handler that parses the reply. Flag "001" turns content
 * into an MBlogResult for handleResult, and any other flag goes to handleErrorInfo. A "fail" reply
 * or unparsable JSON goes to error with a numeric code.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.pojo.MBlogResult;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户发布MBlog
 */
@SuppressLint("HandlerLeak")
public class UserSendMBlog {
	/**
	 * Passed as the padapi query value to choose the server script.
	 */
	private String scriptName = "message-message_add.php";
	protected static final String TAG = "UserSendMBlog";
	CallBack callBack;

	/**
	 * Each reply leads to one of these methods, called on the thread of the Handler in SendMBlog.
	 */
	public interface CallBack {
		public void handleResult(MBlogResult mBlogResult);
		public void handleErrorInfo(String flag, String content);
		public void error(int code);
	}

	public UserSendMBlog(CallBack callBack){
		this.callBack = callBack;
	}

	/**
	 * Call this on a thread with a Looper, because the no-argument Handler binds to the calling
	 * thread and callbacks run there. src must not be null; msg, encpass, logiuid and av are
	 * always sent.
	 */
	public void SendMBlog(String msg , String src , JSONObject touids ,String encpass,String logiuid) {
		// 本地请求参数
		List<BasicNameValuePair> localNameValuePairs = HttpParamUtils.getBaseParamList();
		BasicNameValuePair msgPair = new BasicNameValuePair("msg", msg);
		BasicNameValuePair srcPair = new BasicNameValuePair("src", src);
		BasicNameValuePair encpassPair = new BasicNameValuePair("encpass", encpass);
		BasicNameValuePair loginUidPair = new BasicNameValuePair("logiuid", logiuid);
		BasicNameValuePair vPair=new BasicNameValuePair("av", "1.3");
		localNameValuePairs.add(msgPair);
		// An empty src is left out, so the request carries no src field at all.
		if(!src.equals("")){
			localNameValuePairs.add(srcPair);
		}

		localNameValuePairs.add(encpassPair);
		localNameValuePairs.add(loginUidPair);
		localNameValuePairs.add(vPair);

		// 发送网络请求urlStr?padapi=xxxxxxxxxxxxx
		String urlStr =UrlStrs.URL_INDEX_INFO + "?padapi=" + this.scriptName;
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The network service puts the body under "result"; the literal "fail" skips
				// parsing and maps to error(1006).
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, result);
				if (!"fail".equals(result)) {
					try{
						JSONObject resultJSONObj = new JSONObject(result);
						String flag = resultJSONObj.getString("flag");
						// Holds MBlogResult JSON when flag is "001", otherwise it goes to
						// handleErrorInfo unchanged; a missing key throws JSONException.
						String dialoginfo = resultJSONObj.getString("content");
						if ("001".equals(flag)) {
							MBlogResult mBlogResult = JsonParseUtils.json2Obj(dialoginfo, MBlogResult.class);
							callBack.handleResult(mBlogResult);
						}else{
							callBack.handleErrorInfo(flag,dialoginfo);
						}
					}catch(JSONException e){
						// Malformed JSON or a missing flag or content key ends here, and 1007
						// keeps this apart from the 1006 "fail" case.
						callBack.error(1007);
						e.printStackTrace();
					}
				} else {
					callBack.error(1006);
				}
			}
		}, urlStr, localNameValuePairs);

	}
}
