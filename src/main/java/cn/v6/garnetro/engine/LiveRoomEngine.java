/*
 * Drives the start-live sequence and the stop call for a room. getStreamIP asks RioLiveRequest for
 * an upload address, then checkLive posts to flash-ck.php: flag 001 reports start with
 * isLiveCreated false, and flag 000 leads to createLive, which posts to room-createLive.php and
 * reports start with true. offLive posts act d to room-liveVideoAct.php and reports to the
 * OfflineListener. getStreamIP's callbacks and offLive's handler use their listeners without a
 * null check, so setLiveInitListener or setOfflineListener must be called before those requests.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.request.RioLiveRequest;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveRoomEngine {
	protected static final String TAG = LiveRoomEngine.class.getSimpleName();
	/**
	 * Read only by createLive to fill lng and lat; while null, both are sent as empty strings.
	 */
	private Location location;
	ILiveInitListener liveInitListener;
	/**
	 * Holds the flvtitle of the latest 001 reply from checkLive or createLive, overwritten by each
	 * such reply.
	 */
	String flvTitle;
	OfflineListener offlineListener;
	public void setLiveInitListener(ILiveInitListener liveInitListener){
		this.liveInitListener = liveInitListener;
	}
	public void setLocationInfo(Location location){
		this.location = location;
	}
	/**
	 * 获取上传流的ip
	 * @param ip
	 * @param fromLive
	 * @param videoType
	 */
	public void getStreamIP(final String ip, final boolean fromLive, final String videoType, final String title) {
		// On success the upload address arrives as an Object and is cast to String in
		// startCheckLive, which passes it to checkLive together with the original arguments.
		RioLiveRequest request  = new RioLiveRequest(new RetrofitCallBack() {
			@Override
			public void onSucceed(Object data) {
				startCheckLive((String) data);
			}

			@Override
			public void handleErrorInfo(String code, String message) {
				liveInitListener.handleErrorInfo(code, message);
			}

			@Override
			public void error(Throwable throwable) {
				// Network errors map to 1026 when fromLive is set and to 1006 otherwise; any other
				// throwable maps to 1007, the same codes the Handler-based steps use.
				if (HandleErrorUtils.isNetError(throwable)){
					if (fromLive){
						liveInitListener.error(1026);
					}else {
						liveInitListener.error(1006);
					}
				}else{
					liveInitListener.error(1007);
				}
			}
			public void startCheckLive(String upladip){
				checkLive(upladip,ip,fromLive,videoType,title);
			}
		});
		// The caller's ip is the key for the upload address lookup, and checkLive later sends it
		// again under uid.
		request.getUploadRtmp(ip);
	}

	/**
	 * 检查当前直播状态
	 * @param ip
	 * @param fromLive
	 * @param videoType
	 */
	@SuppressLint("HandlerLeak")
	final void checkLive(final String uploadIp, final String ip, final boolean fromLive,final String videoType ,final String title){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// tp and padapi go in the URL query; the user and stream details go in the POST body
		// below.
		NameValuePair p = new BasicNameValuePair("tp", "2");
		NameValuePair padapi = new BasicNameValuePair("padapi", "flash-ck.php");
		params.add(p);
		params.add(padapi);
		String fitServerURL = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO,params);
		
		List<NameValuePair> postArgs = HttpParamUtils.getBaseParamList();
		NameValuePair encpassP = new BasicNameValuePair("encpass", Provider.readEncpass());
		NameValuePair logiuidP = new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID());
		// The caller's ip is sent as uid, and the address returned by getStreamIP is sent as
		// uploadip.
		NameValuePair key3P = new BasicNameValuePair("uid", ip);
		NameValuePair key4P = new BasicNameValuePair("uploadip", uploadIp);
		NameValuePair key6P = new BasicNameValuePair("videotype", videoType);
		NameValuePair key7P = new BasicNameValuePair("av", "2.6");
		postArgs.add(encpassP);
		postArgs.add(logiuidP);
		postArgs.add(key3P);
		postArgs.add(key4P);
		postArgs.add(key6P);
		postArgs.add(key7P);

		// This Handler is built inside the RioLiveRequest success callback, so the thread running
		// that callback must have a Looper; the reply is then handled on that thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(){
			@Override
			public void handleMessage(Message msg) {
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				LogUtils.i(TAG, "CheckLive---result---" + result);
				if (!"fail".equals(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// opt returns null for a missing flag, so toString throws a
						// NullPointerException; the catch below takes any Exception and reports
						// 1007.
						String flag = jsonObject.opt("flag").toString();
						if ("001".equals(flag)) {
							// A null listener drops a 001 reply; the 000 branch still calls
							// createLive, whose own handler checks the listener again.
							if(liveInitListener == null){
								return;
							}
							JSONObject contentObj = jsonObject.getJSONObject("content");
							flvTitle = contentObj.optString("flvtitle");
							// false because this path reaches start without calling createLive.
							liveInitListener.start(uploadIp, flvTitle, false);
						} else if ("000".equals(flag)) {
							// Flag 000 is the only case that creates a live; the upload address is
							// passed on as createLive's ip.
							createLive(uploadIp, fromLive, videoType, title);
						} else {
							if(liveInitListener != null){
								liveInitListener.handleErrorInfo(jsonObject.getString("flag"), jsonObject.getString("content"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if(liveInitListener == null){
							return;
						}
						liveInitListener.error(1007);
					}
				} else {
					if(liveInitListener == null){
						return;
					}
					// Same network-failure codes as getStreamIP: 1026 when fromLive is set,
					// otherwise 1006.
					if (fromLive){
						liveInitListener.error(1026);
					}else {
						liveInitListener.error(1006);
					}
				}
			}

		}, fitServerURL, postArgs);
	}

	/**
	 * 创建直播
	 * @param ip
	 * @param fromLive
	 * @param videoType
	 */
	@SuppressLint("HandlerLeak")
	final void createLive(final String ip, final boolean fromLive, final String videoType,final String title){
		// All values, including the fixed act, type, h264, uprate and av, go in the POST body; the
		// URL carries only padapi, appended directly to URL_INDEX_INFO.
		List<NameValuePair> postArgs = HttpParamUtils.getBaseParamList();
		NameValuePair key1P = new BasicNameValuePair("act", "p");
		NameValuePair key2P = new BasicNameValuePair("title", title);
		NameValuePair key3P = new BasicNameValuePair("type", "10");
		NameValuePair key4P = new BasicNameValuePair("uploadip", ip);
		NameValuePair key5P = new BasicNameValuePair("h264", "true");
		NameValuePair key6P = new BasicNameValuePair("uprate", "240");
		NameValuePair encpassP = new BasicNameValuePair("encpass", Provider.readEncpass());
		NameValuePair logiuidP = new BasicNameValuePair("logiuid", UserInfoUtils.getLoginUID());
		NameValuePair key7P = new BasicNameValuePair("videotype", videoType);
		NameValuePair key8P = new BasicNameValuePair("av", "2.6");
		NameValuePair key9P = new BasicNameValuePair("romver", AppInfoUtils.getSystemVersion());
		postArgs.add(key1P);
		postArgs.add(key2P);
		postArgs.add(key3P);
		postArgs.add(key4P);
		postArgs.add(key5P);
		postArgs.add(key6P);
		postArgs.add(encpassP);
		postArgs.add(logiuidP);
		postArgs.add(key7P);
		postArgs.add(key8P);
		postArgs.add(key9P);
		// Without a location, both coordinates are still sent, as empty strings, so the request
		// always carries lng and lat.
		if (location == null) {
			postArgs.add(new BasicNameValuePair("lng", ""));
			postArgs.add(new BasicNameValuePair("lat", ""));
			LogUtils.d(TAG, "createLive---postArgs--");
		} else {
			postArgs.add(new BasicNameValuePair("lng",	location.getLongitude() + ""));
			postArgs.add(new BasicNameValuePair("lat",	location.getLatitude() + ""));
			LogUtils.d(TAG,	"createLive---postArgs--"
					+ location.getLatitude() + "---"
					+ location.getLongitude());
		}
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						Bundle bundle = msg.getData();
						String result = bundle.getString("result");			
						LogUtils.i(TAG, "createLive---" + result);
						if (!"fail".equals(result)) {
							try {
								JSONObject jsonObject = new JSONObject(result);
								String flag = jsonObject.getString("flag");
								// A null listener drops the reply here, so the success and
								// error-flag outcomes both depend on this check.
								if(liveInitListener == null){
									return;
								}
								if ("001".equals(flag)) {
									LogUtils.d(TAG,	"v6liveSetConnect---createLive---ip"+ ip);
									JSONObject contentObj = jsonObject.getJSONObject("content");
									flvTitle = contentObj.optString("flvtitle");
									// flvTitle is stored before start is called, so the field
									// matches the title the listener receives.
									liveInitListener.start(ip, flvTitle, true);
								}else{
									liveInitListener.handleErrorInfo(flag, jsonObject.getString("content"));
								}
							} catch (Exception e) {
								e.printStackTrace();
								if(liveInitListener == null){
									return;
								}
								liveInitListener.error(1007);
							}
						} else {
							if(liveInitListener == null){
								return;
							}
							if (fromLive){
								liveInitListener.error(1026);
							}else {
								liveInitListener.error(1006);
							}
						}
					}
				}, UrlStrs.URL_INDEX_INFO+ "?padapi=room-createLive.php",postArgs);
	}

	public void setOfflineListener(OfflineListener offlineListener) {
		this.offlineListener = offlineListener;
	}

	/**
	 * 停推
	 * @param uid
	 * @param encpass
	 * @param logiuid
	 */
	public void offLive(String uid, String encpass,String logiuid) {
		// Unlike the start steps, which read Provider and UserInfoUtils, this call sends only the
		// credentials passed in.
		List<NameValuePair> postArgs = HttpParamUtils.getBaseParamList();
		NameValuePair act = new BasicNameValuePair("act", "d");
		NameValuePair encpassP = new BasicNameValuePair("encpass", encpass);
		NameValuePair uidP = new BasicNameValuePair("uid", uid);
		NameValuePair logiuidP = new BasicNameValuePair("logiuid", logiuid);
		postArgs.add(act);
		postArgs.add(encpassP);
		postArgs.add(uidP);
		postArgs.add(logiuidP);
			// Flag 001 calls finish, any other flag calls handleErrorInfo, a parse failure reports
			// 1007 and the fail string reports 1006.
			NetworkServiceSingleton.createInstance().sendAsyncRequest(
					new Handler() {
						
						@Override
						public void handleMessage(Message msg) {
							Bundle bundle = msg.getData();
							String result = bundle.getString("result");			
							LogUtils.i(TAG, "offLive---" + result);
							if (!"fail".equals(result)) {
								try {
									JSONObject jsonObject = new JSONObject(result);
									String flag = jsonObject.opt("flag")
											.toString();
									if ("001".equals(flag)) {
										// content is only logged, and finish receives nothing from
										// the reply.
										String content = jsonObject
												.optString("content");
										LogUtils.i(TAG, content);
										offlineListener.finish();
									} else {
										offlineListener.handleErrorInfo(jsonObject.getString("flag"), jsonObject.getString("content"));
									}
								} catch (Exception e) {
									e.printStackTrace();
									offlineListener.error(1007);
								}
							} else {
								offlineListener.error(1006);
							}
						}
					}, UrlStrs.URL_INDEX_INFO+ "?padapi=room-liveVideoAct.php",postArgs);		
	}
	
	/**
	 * Receives the outcome of offLive.
	 */
	public  interface OfflineListener{
		/**
		 * 错误回调
		 * @param errorCode
		 */
	    void error(int errorCode);
		void handleErrorInfo(String flag, String content);
	    void finish();
	}
	
	/**
	 * 开播回调接口
	 *
	 */
	public interface ILiveInitListener {
		/**
		 * 开始直播
		 * @param ip
		 * @param isLiveCreated true表示直播刚由createLive创建
		 */
	    void start(String ip, String title, boolean isLiveCreated);
		/**
		 * 错误回调
		 * @param errorCode
		 */
	    void error(int errorCode);
		/**
		 * Receives the server's flag and raw content for any flag other than 001, and in checkLive
		 * also other than 000.
		 */
		void handleErrorInfo(String flag, String content);	

	}
}
