/*
 * Posts a picture that has already been uploaded as a chat message, to one user or to a group. The
 * login uid and encpass are read from stored login state, and the reply is handled on the main
 * thread. Every outcome passes back the caller's cmid together with the picture url, so the caller
 * can match the reply to its pending message.
 */
package cn.v6.garnetro.engine.IM;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发图文本消息
 * 
 */
public class ImSendChatPicEngine {

	CallBack callBack;
	private String padapiName = "im-msg_pic.php";
	protected static final String TAG = ImSendChatPicEngine.class.getSimpleName();

	public ImSendChatPicEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Posts the uploaded picture url to a user, or to a group when isGroup (id sent as "gid"
	 * instead of "tuid"). Reply content on flag 001: {"pic", "tm", "mid"}.
	 */
	public void sendPic(String toId, final String url, final String cmid, boolean isGroup) {
		// Credentials come from the stored login state, not from the caller.
		List<NameValuePair> paramList = HttpParamUtils.getBaseParamList();
		paramList.add(new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID()));
		paramList.add(new BasicNameValuePair(isGroup ? "gid" : "tuid", toId));
		paramList.add(new BasicNameValuePair("upfile", url));
		paramList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		// The Handler is bound to the main Looper, so callbacks run on the UI thread whichever
		// thread calls sendPic.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.d(TAG, "sendPic: " + result);
				if ("fail".equals(result)) {
					callBack.onSendFail(cmid, url, "网络连接失败");
					return;
				}
				try {
					JSONObject jsonobj = new JSONObject(result);
					String flag = jsonobj.getString("flag");
					if ("001".equals(flag)) {
						JSONObject content = jsonobj.getJSONObject("content");
						// If the reply has no pic, the sent url is used instead. A missing tm
						// becomes "" and a missing mid becomes 0.
						callBack.onSendSuccess(cmid, content.optString("pic", url), content.optString("tm"), content.optLong("mid"));
					} else {
						// A missing content passes "" to ImVoiceSendEngine.errorText.
						callBack.onSendFail(cmid, url, ImVoiceSendEngine.errorText(jsonobj.optString("content")));
					}
				} catch (JSONException e) {
					// This is also reached when a 001 reply's content is not a JSON object.
					callBack.onSendFail(cmid, url, "数据解析错误");
				}
			}
		}, UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, padapiName), paramList);
	}

	public interface CallBack {
		void onSendSuccess(String cmid, String url, String tm, long mid);

		void onSendFail(String cmid, String url, String errorMsg);
	}
}
