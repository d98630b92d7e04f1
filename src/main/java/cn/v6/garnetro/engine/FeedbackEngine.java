/*
 * Sends user feedback text and contact details as request parameters to the feedback padapi and
 * routes the JSON reply to a CallBack. Flag "001" passes the server's content to succeed, other
 * flags go to handleErrorInfo, and a transport or parse failure becomes error 1006 or 1007.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：消息意见反馈协议类
 */
public class FeedbackEngine {

	private String padapi = "coop-mobile-feedback.php";
	/**
	 * It is not null-checked before use, so the constructor must get a non-null CallBack.
	 */
	CallBack callBack;

	/*
	 * 构造函数
	 */
	public FeedbackEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public void sendSuggestion(String contact, String content, String encpass, String logiuid) {
		// Starts from the shared base parameters and appends content, contact, the credentials and
		// an 'av' value of "1.3".
		List<NameValuePair> list = HttpParamUtils.getBaseParamList();
		NameValuePair value = new BasicNameValuePair("content", content);
		NameValuePair value2 = new BasicNameValuePair("contact", contact);
		NameValuePair encpassValue = new BasicNameValuePair("encpass", encpass);
		NameValuePair logiuidValue = new BasicNameValuePair("logiuid",logiuid);
		NameValuePair avValue = new BasicNameValuePair("av", "1.3");
		list.add(value);
		list.add(value2);
		list.add(encpassValue);
		list.add(logiuidValue);
		list.add(avValue);
		
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, padapi);

		// This no-arg Handler handles the reply on the Looper of the thread that called
		// sendSuggestion.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage( Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.i("FeedbackEngine", "result_FeedbackEngine==" + result);
				if(!"fail".equals(result)){
					JSONObject jsonObj;
					try {
						jsonObj = new JSONObject(result);
						String flag = jsonObj.getString("flag");

						// Both branches read 'content', so a reply with flag "001" but no content
						// still ends as error 1007.
						if ("001".equals(flag)) {//001为成功

							String content = jsonObj.getString("content");
							callBack.succeed(content);

						} else {

							String content = jsonObj.getString("content");
							callBack.handleErrorInfo(flag,content);

						}

					} catch (JSONException e) {
						callBack.error(1007);
						e.printStackTrace();
					}

				}else{
					callBack.error(1006);
				}
			}
		}, url,list);
	}

	public interface CallBack {
		void succeed(String msg);

		void handleErrorInfo(String flag,String msg);

		void error(int type);
	}
}
