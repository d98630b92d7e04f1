/*
 * Drives three live-start reminder requests to the padapi subscription endpoints: reading whether
 * the user has the reminder for one streamer (tuid), turning it on or off for that streamer, and
 * globally accepting or pausing reminders. Each method builds the base parameter list, adds
 * encpass only when it is non-empty, and always adds logiuid and the device UUID as "devicetoken".
 * Each then posts asynchronously with a Handler on the calling thread. Each response goes only to
 * the callback set by the matching setter, which must be set before the response arrives. A "fail"
 * transport result maps to error(1006) and a parse failure to error(1007).
 */
package cn.v6.garnetro.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationEngine {

	/**
	 * Used only by openOrCancelNotification's handler.
	 */
	OpenOrCancel  openOrCancel;
	/**
	 * Used only by acceptOrPauseNotification's handler.
	 */
	AcceptOrPause  acceptOrPause;
	/**
	 * Used only by getNotificationStatus's handler.
	 */
	StatusCallBack statusCallBack;

	/**
	 * 设置开播提醒状态回调
	 * @param statusCallBack
	 */
	public void setNotificationStatusCallBack(StatusCallBack statusCallBack) {
		this.statusCallBack = statusCallBack;
	}
	/**
	 * 设置开播提醒操作回调
	 * @param openOrCancel
	 */
	public void setNotificationOpenOrCancel(OpenOrCancel openOrCancel) {
		this.openOrCancel = openOrCancel;
	}
	/**
	 * 设置开播提醒接收设置操作回调
	 * @param acceptOrPause
	 */
	public void setNotificationAcceptOrPause(AcceptOrPause acceptOrPause) {
		this.acceptOrPause = acceptOrPause;
	}
	/**
	 * 接收或暂停开播提醒
	 * @param encpass
	 * encpass
	 * @param logiuid
	 * logiuid
	 * @param opt
	 * 1：接收
	 */
	public void acceptOrPauseNotification(String encpass,String logiuid,final int opt){
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		// The key is left out entirely for null or empty encpass instead of being sent blank.
		if(!TextUtils.isEmpty(encpass)){
			params.add(new BasicNameValuePair("encpass", encpass));
		}
		params.add(new BasicNameValuePair("logiuid", logiuid));
		params.add(new BasicNameValuePair("devicetoken", AppInfoUtils.getUUID()));
		params.add(new BasicNameValuePair("opt", String.valueOf(opt)));
		// The statistics fields tag the request's origin; page is fixed to "me" and module to
		// "pro_livenotice" for this request.
		params.add(new BasicNameValuePair("from_module",
				StatisticValue.getInstance().getFromPageModule()));
		params.add(new BasicNameValuePair("watchid",
				StatisticValue.getInstance().getWatchid() + ""));
		params.add(new BasicNameValuePair("page",
				"me"));
		params.add(new BasicNameValuePair("module", "pro_livenotice"));
		LogUtils.e("NotificationEngine", opt+"------"+AppInfoUtils.getUUID()+"-------"+logiuid);
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "coop-mobile-subscribe_status.php");
		Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle dataBundle = msg.getData();
				String result = dataBundle.getString("result");
				LogUtils.i("NotificationEngine", "acceptOrPauseNotification-result:"+result);
				if(!"fail".equals(result)){
					try{
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						// "content" is read before the flag is checked, so a reply without it
						// becomes error(1007) even when flag is "001".
						String content = jsonObject.getString("content");
						LogUtils.i("NotificationEngine", "acceptOrPauseNotification-content:"+content);
						
						if(flag.equals("001")){
							// Only opt 1 reports true; any other value, for example 0, reports
							// false to the callback.
							acceptOrPause.success(opt==1?true:false);
						}else{
							acceptOrPause.handleErrorInfo(flag, content);
						}
					}catch(JSONException e){
						e.printStackTrace();
						acceptOrPause.error(1007);
					}
				}else{
					acceptOrPause.error(1006);
				}
			}
		};
		NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, url, params);
	}
	
	
	/**
	 * 开通或关闭主播开播提醒
	 * @param encpass
	 * encpass
	 * @param logiuid
	 * logiuid
	 * @param tuid
	 * tuid
	 * @param opt
	 * opt
	 */
	public void openOrCancelNotification(String encpass,String logiuid,String tuid,final int opt){
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		if(!TextUtils.isEmpty(encpass)){
			params.add(new BasicNameValuePair("encpass",encpass));
		}
		params.add(new BasicNameValuePair("logiuid",logiuid));
		params.add(new BasicNameValuePair("devicetoken",AppInfoUtils.getUUID()));
		params.add(new BasicNameValuePair("tuid", tuid));
		params.add(new BasicNameValuePair("opt",String.valueOf(opt)));

		//参数封装
		String roomFromPageModule = StatisticValue.getInstance()
				.getFromRoomPageModule();
		String from_module = null;
		String page = null;
		String module = null;
		//优先取以前的引用关系
		if (!"null-null".equals(roomFromPageModule)) {
			from_module = roomFromPageModule;
		}
		else {
			//再取当前直接上级引用（当前页面即为上级）
			from_module = StatisticValue.getInstance().getFromPageModule();
		}
		// With a non-empty room page id the home page type is sent with module "pro_livenotice";
		// otherwise page "room" with module "fpro_livenotice".
		if (!TextUtils.isEmpty(StatisticValue.getInstance().getRoomPageId())) {
			page = StatisticValue.getInstance().getHomeTypePage();
			module = "pro_livenotice";
		}
		else {
			page = "room";
			module = "fpro_livenotice";
		}

		params.add(new BasicNameValuePair("from_module", from_module));
		params.add(new BasicNameValuePair("watchid",
				StatisticValue.getInstance().getWatchid() + ""));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("module", module));
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "coop-mobile-subscribe.php");
		Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle dataBundle = msg.getData();
				String result = dataBundle.getString("result");
				if(!"fail".equals(result)){
					try{
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						String content = jsonObject.getString("content");
						// A flag of "001" calls success with no arguments; the caller must track
						// which opt it asked for.
						if(flag.equals("001")){
							openOrCancel.success();
						}else{
							openOrCancel.handleErrorInfo(flag, content);
						}
					}catch(JSONException e){
						e.printStackTrace();
						openOrCancel.error(1007);
					}
				}else{
					openOrCancel.error(1006);
				}
			}
		};
		NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, url, params);
	}
	/**
	 * 获得主播开播提醒状态
	 * @param encpass
	 * encpass
	 * @param logiuid
	 * logiuid
	 * @param tuid
	 * tuid
	 */
	public void getNotificationStatus(String encpass,String logiuid,String tuid){
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		if(!TextUtils.isEmpty(encpass)){
			params.add(new BasicNameValuePair("encpass",encpass));
		}
		params.add(new BasicNameValuePair("logiuid",logiuid));
		params.add(new BasicNameValuePair("devicetoken",AppInfoUtils.getUUID()));
		params.add(new BasicNameValuePair("tuid", tuid));
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "coop-mobile-subscribe_is.php");
		Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle dataBundle = msg.getData();
				String result = dataBundle.getString("result");
				if(!"fail".equals(result)){
					try{
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						String content = jsonObject.getString("content");
						if(flag.equals("001")){
							// Content must be a non-empty string of digits: "1" gives success(1),
							// while "" or "-1" falls through to error(1007).
							if (!TextUtils.isEmpty(content)
									&& content.matches("[0-9]*")) {
								int openCancelStatus = Integer.parseInt(content);
								statusCallBack.success(openCancelStatus);
								// Returning here stops the fallthrough to error(1007) that
								// follows.
								return;
							}
							statusCallBack.error(1007);
						}else{
							statusCallBack.handleErrorInfo(flag, content);
						}
					}catch(Exception e){
						e.printStackTrace();
						statusCallBack.error(1007);
					}
				}else{
					statusCallBack.error(1006);
				}
			}
		};
		NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, url, params);
	}
	/**
	 * error receives 1006 for a failed request and 1007 for an unreadable response;
	 * handleErrorInfo gets any flag other than "001".
	 */
	public interface OpenOrCancel{
		void success();
		void error(int errorType);
		void handleErrorInfo(String flag, String content);
	}
	/**
	 * success carries true only when the request used opt 1.
	 */
	public interface AcceptOrPause{
		void success(boolean isAccept);
		void error(int errorType);
		void handleErrorInfo(String flag, String content);
	}
	/**
	 * success carries the parsed non-negative status number from the response content.
	 */
	public interface StatusCallBack{
		void success(int status);
		void error(int errorType);
		void handleErrorInfo(String flag, String content);
	}
}
