/*
 * Posts a recorded voice, or a pairing reply, to one of two publish endpoints and reports the
 * server reply through PublishCallback. publishVoice builds the form parameters from the bean,
 * stores the endpoint path chosen by voiceType in the shared currentPath field, and sends the
 * request asynchronously. The anonymous Handler then parses the JSON reply. A "fail" result or a
 * reply that cannot be parsed goes to error, flag "001" goes to publickSucess, and any other flag
 * goes to handleErrorInfo.
 */
package cn.v6.garnetro.engine.skill;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.sing.PublishVoiceBean;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

@SuppressLint("HandlerLeak")
public class PublishVoiceEngine {
	String voicePublishPath = "voice-publish.php";
	String pairPublishPath = "pair-publish.php";
	/**
	 * Set by publishVoice before the URL is built. For a voiceType other than "1" or "2", it keeps
	 * the path from the previous call, or stays null before any call.
	 */
	String currentPath ;
	PublishCallback callback;

	public PublishVoiceEngine(PublishCallback callback) {
		super();
		this.callback = callback;
	}

	/**
	 * At most one of these methods is called per reply, and none is called when callback is null.
	 */
	public interface PublishCallback{
		public void publickSucess(String eid, String content);
		public void handleErrorInfo(String flag, String content);
		public void error(int errorType);
	}
	/**
	 * 发布录音
	 */
	public void publishVoice(PublishVoiceBean beans,final String voiceType) {
		// Empty or null bean fields are sent as empty strings, so each of the four bean fields is
		// always present in the request.
		BasicNameValuePair encpassNameValuePair = new BasicNameValuePair("encpass", Provider.readEncpass(ContextHolder.getContext()));
		BasicNameValuePair typeBasicNameValuePair=new BasicNameValuePair("type", TextUtils.isEmpty(beans.getType())?"":beans.getType());
		BasicNameValuePair voiceUrlBasicNameValuePair=new BasicNameValuePair("voiceUrl", TextUtils.isEmpty(beans.getVoiceUrl())?"":beans.getVoiceUrl());
		BasicNameValuePair lyricsIdBasicNameValuePair=new BasicNameValuePair("lyricsId", TextUtils.isEmpty(beans.getLyricsId())?"":beans.getLyricsId());
		BasicNameValuePair durationBasicNameValuePair=new BasicNameValuePair("duration", TextUtils.isEmpty(beans.getDuration())?"":beans.getDuration());
		if("1".equals(voiceType)){
			currentPath=voicePublishPath;
		}else if("2".equals(voiceType)){
			currentPath=pairPublishPath;
		}
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(encpassNameValuePair);
		params.add(typeBasicNameValuePair);
		params.add(voiceUrlBasicNameValuePair);
		params.add(lyricsIdBasicNameValuePair);
		params.add(durationBasicNameValuePair);

		//配对补充参数
		if(!TextUtils.isEmpty(beans.getReplyId())){
			BasicNameValuePair replyIdBasicNameValuePair=new BasicNameValuePair("replyId", TextUtils.isEmpty(beans.getReplyId())?"":beans.getReplyId());
			params.add(replyIdBasicNameValuePair);
		}
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, currentPath);
		NetworkServiceSingleton instance = NetworkServiceSingleton.createInstance();
		// The no-argument Handler binds to the calling thread's Looper. publishVoice must
		// therefore run on a thread that has one, such as the main thread, and the reply is
		// handled on that same thread.
		instance.sendAsyncRequest(new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				Bundle data = msg.getData();
				String result = data.getString("result");
				LogUtils.e("上传", "发布语音succeed"+"  result:"+result);

				if(TextUtils.equals("fail", result)){
					if(callback!=null){
						callback.error(1006);
					}
				}else{

					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						// getString throws when flag is missing, which sends the reply to
						// error(1007) rather than to handleErrorInfo.
						String flag = jsonObject.getString("flag");
						if("001".equals(flag)){
							if("1".equals(voiceType)){
								currentPath=voicePublishPath;
								// A voice publish returns an object in content whose id becomes
								// eid. A pairing reply returns content as a plain string, which is
								// passed through with an empty eid.
								String eid=jsonObject.getJSONObject("content").getString("id");
								if(callback!=null){
									callback.publickSucess(eid, "发布成功");
								}
							}else if("2".equals(voiceType)){ //配对
								currentPath=pairPublishPath;
								if(callback!=null){
									callback.publickSucess("", jsonObject.getString("content"));
								}

							}

						}else{
							if(callback!=null){
								callback.handleErrorInfo(flag, jsonObject.getString("content"));
							}
						}
					} catch (Exception e) {
						// A JSON or missing-key failure, such as an absent flag or content, ends
						// here and is reported through error.
						e.printStackTrace();
						if(callback!=null){
							callback.error(1007);
						}
					}

				}


			}

		}, url, params);
	}

}
