package cn.v6.garnetro.engine.IM;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.bean.im.ImVoiceBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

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
	 * uidWrap is sent as "tuid". messageId and tag are not sent; they only come back in the
	 * callbacks.
	 */
	public void sendVoice(String uidWrap, String voiceUrl, String second, String encpass, String logiuid, final String messageId, final String tag) {
		List<BasicNameValuePair> nameValuePairList = HttpParamUtils.getBaseParamList();
		BasicNameValuePair logiuidNameValuePair = new BasicNameValuePair("logiuid", logiuid);
		BasicNameValuePair encpassNameValuePair = new BasicNameValuePair("encpass", encpass);
		BasicNameValuePair uidNameValuePair = new BasicNameValuePair("tuid", uidWrap);
		BasicNameValuePair voiceUrlNameValuePair = new BasicNameValuePair("voiceUrl", voiceUrl);
		BasicNameValuePair secondNameValuePair = new BasicNameValuePair("second", second);
		nameValuePairList.add(logiuidNameValuePair);
		nameValuePairList.add(encpassNameValuePair);
		nameValuePairList.add(uidNameValuePair);
		nameValuePairList.add(voiceUrlNameValuePair);
		nameValuePairList.add(secondNameValuePair);
		String urlVoiceSend = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, apiPath);
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bundle data = msg.getData();
					String result = data.getString("result");
					LogUtils.i(TAG, "result_sendVoice==" + result);
					if (!"fail".equals(result)) {
						try {
							JSONObject json = new JSONObject(result);
							String flag = json.getString("flag");
							if ("001".equals(flag)) {
								// On success, "content" must hold an ImVoiceBean object. If it is
								// missing, the catch below reports 1007.
								String jsonStr = json.getString("content");
								ImVoiceBean voice = JsonParseUtils.json2Obj(jsonStr, ImVoiceBean.class);
								callBack.sendVoiceSucceed(voice, messageId);
							} else {
								// "content" is only read on the error path. An error reply without
								// it also ends as 1007.
								String content = json.getString("content");
								callBack.handleErrorInfo(flag, content, messageId, tag);
							}
						} catch (JSONException e) {
							callBack.error(1007, messageId, tag);
						}
					} else {
						callBack.error(1006, messageId, tag);
					}
				}
			}, urlVoiceSend, nameValuePairList);
		// the parameter list carries encpass, so only its size is logged
		LogUtils.i(TAG, "list size=" + nameValuePairList.size());
	}

	public interface CallBack {
		public void sendVoiceSucceed(ImVoiceBean voice, String messageId);
		public void error(int error, String messageId, String tag);
		public void handleErrorInfo(String flag, String content, String messageId, String tag);
	}
}
