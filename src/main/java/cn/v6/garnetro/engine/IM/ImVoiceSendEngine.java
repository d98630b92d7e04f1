package cn.v6.garnetro.engine.IM;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Posts an already uploaded voice URL with its length in seconds as an IM message to another user.
 */
public class ImVoiceSendEngine {
	protected static final String TAG = ImVoiceSendEngine.class.getSimpleName();
	CallBack callBack;
	private String apiPath = "im-msg_voice.php";

	public ImVoiceSendEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Posts the uploaded voice url (with its length) to a user, or to a group when isGroup
	 * (then the id goes as "gid" instead of "tuid"). cmid only comes back in the callbacks.
	 * Reply content on flag 001: {"voiceurl", "tm", "mid"}.
	 */
	public void sendVoice(String toId, final String voiceUrl, String second, final String cmid, boolean isGroup) {
		List<BasicNameValuePair> nameValuePairList = HttpParamUtils.getBaseParamList();
		nameValuePairList.add(new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID()));
		nameValuePairList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		nameValuePairList.add(new BasicNameValuePair(isGroup ? "gid" : "tuid", toId));
		nameValuePairList.add(new BasicNameValuePair("voiceUrl", voiceUrl));
		nameValuePairList.add(new BasicNameValuePair("second", second));
		String urlVoiceSend = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, apiPath);
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bundle data = msg.getData();
					String result = data.getString("result");
					LogUtils.i(TAG, "result_sendVoice==" + result);
					if ("fail".equals(result)) {
						callBack.onSendFail(cmid, voiceUrl, "网络连接失败");
						return;
					}
					try {
						JSONObject json = new JSONObject(result);
						String flag = json.getString("flag");
						if ("001".equals(flag)) {
							JSONObject content = json.getJSONObject("content");
							String url = content.optString("voiceurl", voiceUrl);
							callBack.onSendSuccess(cmid, url, content.optString("tm"), content.optLong("mid"));
						} else {
							callBack.onSendFail(cmid, voiceUrl, errorText(json.optString("content")));
						}
					} catch (JSONException e) {
						callBack.onSendFail(cmid, voiceUrl, "数据解析错误");
					}
				}
			}, urlVoiceSend, nameValuePairList);
	}

	/** A muted sender gets {"msg": ...} as content; otherwise content is the message. */
	static String errorText(String content) {
		try {
			if (content != null && content.startsWith("{")) {
				return new JSONObject(content).optString("msg", content);
			}
		} catch (JSONException ignored) {
		}
		return content;
	}

	public interface CallBack {
		/** tm is the server time of the message, mid its id. */
		void onSendSuccess(String cmid, String url, String tm, long mid);

		void onSendFail(String cmid, String url, String errorMsg);
	}
}
