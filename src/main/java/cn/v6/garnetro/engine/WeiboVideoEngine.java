/*
 * Takes the vid value out of a video page URL, queries the v27Json.php script with it, and passes
 * the returned mp4 address to CallBack.result. A URL it cannot read is reported as error(1006)
 * without sending a request.
 */
package cn.v6.garnetro.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;

import org.json.JSONObject;

/**
 * 微博视频解析
 * 
 * 
 */
public class WeiboVideoEngine {
	CallBack callBack;
	private String padapiName = "v27Json.php";
	public WeiboVideoEngine(CallBack callBack) {
		this.callBack=callBack;
	}
	
	public void getVideoResource(String videourl){
		// Empty or null input returns with no callback at all.
		if (TextUtils.isEmpty(videourl)) {
			return;
		}
		// The id lies between "vid=" and the last "&act"; for "...?vid=abc&act=play" it is "abc".
		// A missing "&act" (index -1) or one before the id start is rejected, while "vid=&act"
		// gives an empty id.
		int startpostion=videourl.indexOf("vid=");
		int endpostion=videourl.lastIndexOf("&act");
		if (startpostion < 0 || endpostion < startpostion + "vid=".length()) {
			callBack.error(1006);
			return;
		}
		String id=videourl.substring(startpostion+"vid=".length(), endpostion);
		// The id is appended to the query exactly as extracted, without encoding.
		String url = UrlStrs.URL_INDEX_INFO + "?padapi="+padapiName+"&vid="+id;
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						Bundle b = msg.getData();
						String result = b.getString("result");
						if("fail".equals(result)){
							callBack.error(1006);
							return;
						}
						
						
						try {
							JSONObject jsonObj = new JSONObject(result);
							String flag = jsonObj.getString("flag");
							// content is read as an object before flag is checked, so a reply
							// whose content is not an object ends in error(1007) whatever the
							// flag.
							JSONObject contentobj = jsonObj.getJSONObject("content");
							if("001".equals(flag)){
								String mp4 = contentobj.getString("mp4");
								callBack.result(mp4);
							}else{
								callBack.handleErrorInfo(flag,contentobj.toString());
							}
						} catch (Exception e) {
							callBack.error(1007);
							e.printStackTrace();
						}
					}
				}, url, HttpParamUtils.getBaseParamList());
	}
	
	
	/**
	 *回调接口 
	 */
	public interface CallBack{
		void result(String videourl);
		void handleErrorInfo(String code,String message);
		void error(int code);
	}

}
