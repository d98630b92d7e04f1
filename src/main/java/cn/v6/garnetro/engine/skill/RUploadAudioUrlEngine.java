/*
 * Sends an uploaded voice's details to the radio skill API, either adding a new skill or updating
 * an existing one, and reports the reply to the CallBack. sendVoice reads the sid and net voice
 * URL that RUploadAudioFileEngine.uploadAudioFile stores on the same UploadVoiceBean after a
 * successful upload. It posts them with the login credentials through NetworkServiceSingleton and
 * parses the reply in a Handler.
 */
package cn.v6.garnetro.engine.skill;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.bean.UploadVoiceBean;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.List;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RUploadAudioUrlEngine {

	// 添加语音电台
	private String addSkillPath = "skill-addSkill.php";
	// 更新电台
	private String updateSkillPath = "skill-updateSkill.php";

	CallBack callBack;

	public RUploadAudioUrlEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public void sendVoice(final UploadVoiceBean bean) {
		String url;
		BasicNameValuePair encpassPair = new BasicNameValuePair("encpass", Provider.readEncpass(ContextHolder.getContext()));
		BasicNameValuePair uidPair = new BasicNameValuePair("uid", UserInfoUtils.getLoginUID());
		BasicNameValuePair sidPair = new BasicNameValuePair("sid", bean.getSid());
		BasicNameValuePair pricePair = new BasicNameValuePair("price", "1");
		BasicNameValuePair audioPair = new BasicNameValuePair("audio", bean.getNetVoiceUrl());
		BasicNameValuePair durationPair = new BasicNameValuePair("duration", bean.getSeconds());
		// State "1" selects the update path; any other state, including null, selects the add
		// path.
		String publishType = "1".equals(bean.getState()) ? updateSkillPath : addSkillPath;
		List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
		list.add(encpassPair);
		list.add(uidPair);
		list.add(sidPair);
		list.add(pricePair);
		list.add(audioPair);
		list.add(durationPair);
		// The chosen path is combined with URL_RADIO_BASE_INDEX by UrlUtils.getPadapiUrl to form
		// the request URL.
		url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, publishType);
		// Bound to the calling thread's Looper, so handleMessage runs on that thread.
		Handler handlerInfo = new Handler() {
			public void handleMessage(final Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.e("上传", "上传音频地址succeed  result:" + result);
				// Every use of callBack below is null-checked, so a null callback simply drops the
				// result. A "fail" result gives 1006, and parse errors or missing keys give 1007.
				if (!"fail".equals(result)) {
					try {
						JSONObject json = new JSONObject(result);
						String flag = json.getString("flag");
						if ("001".equals(flag)) {
							String content = json.getString("content");
							// On flag "001" the content text is stored on the bean as its upload
							// success hint before handleInfo.
							bean.setUploadSucessHint(content);
							if (null != callBack) {
								callBack.handleInfo(bean);
							}
						} else {
							if (null != callBack) {
								String content = json.getString("content");
								callBack.handleErrorInfo(flag, content);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (null != callBack) {
							callBack.error(1007);
						}
					}
				} else {
					if (null != callBack) {
						callBack.error(1006);
					}
				}
			}
		};

		NetworkServiceSingleton.createInstance().sendAsyncRequest(handlerInfo, url, list);
	}

}
