/*
 * Forwards a blog message through message-message_forward.php and returns the created message as a
 * WeiBoListMsgBean. retransmitBlog adds the message, forward text, comment switch, type and login
 * fields to the base parameters, and send posts them. A main-looper Handler parses a successful
 * content object into the bean and passes other flags to handleErrorInfo. Transport failure gives
 * error(1006) and unreadable replies error(1007).
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.WeiBoListMsgBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Forwards a blog message (with optional comment to the author); success returns the new message.
 */
public class RetransmitEngine {
	private static final String TAG = "RetransmitEngine";
	private final CallBack callBack;

	public RetransmitEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * isComment and type pass through unchanged as strings under is_comment and type; mid names
	 * the message being forwarded, and content is the added text.
	 */
	public void retransmitBlog(String mid, String content, String isComment, String type, String uid, String encpass) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("mid", mid));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("is_comment", isComment));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("logiuid", uid));
		params.add(new BasicNameValuePair("encpass", encpass));
		send("message-message_forward.php", params);
	}

	private void send(String script, List<NameValuePair> params) {
		// Bound to the main Looper, so the callbacks run on the UI thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result: " + result);
				if ("fail".equals(result)) {
					callBack.error(1006);
					return;
				}
				try {
					JSONObject object = new JSONObject(result);
					String flag = object.getString("flag");
					if ("001".equals(flag)) {
						// content must be a JSON object; its text form is mapped to
						// WeiBoListMsgBean, and any other shape throws and is reported as
						// error(1007).
						callBack.result(JsonParseUtils.json2Obj(object.getJSONObject("content").toString(), WeiBoListMsgBean.class));
					} else {
						// Error flags pass content through optString, giving an empty message when
						// it is missing.
						callBack.handleErrorInfo(flag, object.optString("content"));
					}
				} catch (Exception e) {
					callBack.error(1007);
				}
			}
		}, UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, script), params);
	}

	public interface CallBack {
		void result(WeiBoListMsgBean msgBean);

		void handleErrorInfo(String code, String msg);

		void error(int errorCode);
	}
}
