/*
 * Requests a room's gift-package button data from the radio index URL and hands the parsed
 * RadioRoomSixGiftBoxBean, or an error, to a generic CallBack. The reply is always handled on the
 * main thread.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.radio.RadioRoomSixGiftBoxBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class RoomSixBoxEngine {
	
	CallBack<RadioRoomSixGiftBoxBean> callBack;
	/**
	 * This script name is joined to the radio base URL by getPadapiUrl, instead of being added to
	 * the base-parameter list.
	 */
	private String api = "event-giftPackage-showBtn.php";
	
	
	public RoomSixBoxEngine(CallBack<RadioRoomSixGiftBoxBean> callBack) {
		this.callBack = callBack;
	}

	public void loadSixBoxData(String rid, String type) {
		
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, api);
		
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		String encpass = Provider.readEncpass();
		params.add(new BasicNameValuePair("encpass", encpass));
		// A null or empty rid is sent as an empty string; type is sent exactly as given.
		params.add(new BasicNameValuePair("rid", TextUtils.isEmpty(rid) ? "" : rid));
		params.add(new BasicNameValuePair("type", type));
		
		//在主线程处理6元礼包数据的请求结果
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				//【返回值】：String result
				String result = msg.getData().getString("result");
				LogUtils.e("王小明","6元礼包="+result);
				if(!"fail".equals(result)){
					try {
						JSONObject jsonObject = new JSONObject(result);
						// optString returns an empty string for a missing flag, so a reply without
						// a flag goes to handleErrorInfo instead of error(1007).
						String flag = jsonObject.optString("flag");
						if ("001".equals(flag)) {
							// 返回礼包数据
							RadioRoomSixGiftBoxBean bean = JsonParseUtils.json2Obj(result, RadioRoomSixGiftBoxBean.class);
							callBack.handleInfo(bean);
						}else{
							//处理异常
							callBack.handleErrorInfo(flag,jsonObject.optString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						callBack.error(1007);
					}
				}else{
					//如果返回的数据是fail，则认为网络请求失败
					callBack.error(1006);
				}
			}
		}, url, params);
		
	}

	
	
	
	
}
