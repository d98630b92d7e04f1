/*
 * Fetches one page of the user's coupons filtered by status and delivers it as an RMyCouponBean.
 * getMyCoupon sends the base params, the stored encpass, and p and status as given. The
 * main-thread handler reports "fail" as error(1006) and bad JSON as error(1007). Flag 001 yields
 * the whole reply mapped to a bean, and other flags go through handleErrorInfo.
 */
package cn.v6.garnetro.engine.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.RMyCouponBean;
import cn.v6.garnetro.engine.CallBack;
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

public class RCouponEngine {
	private String couponPath = "user-userCoupons.php";
	
	CallBack<RMyCouponBean> callBack;
	public RCouponEngine(
			CallBack<RMyCouponBean> callBack) {
		this.callBack = callBack;
	}

	/**
	 * 获取优惠券
	 * @param p 页码
	 * @param status 状态
	 */
	public void getMyCoupon(String p,String status){
		
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, couponPath);
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		// p and status go out exactly as given; this method neither checks nor defaults them.
		params.add(new BasicNameValuePair("p", p));
		params.add(new BasicNameValuePair("status", status));
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				LogUtils.e("优惠券", "result=" + result);
				
				if(!"fail".equals(result)){
					try {
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						// Required even on success, where it is unused: a reply without content
						// ends in error(1007).
						String content = jsonObject.getString("content");
						if ("001".equals(flag)) {
							//返回了值
							RMyCouponBean rMyCouponList = JsonParseUtils.json2Obj(result, RMyCouponBean.class);
							callBack.handleInfo(rMyCouponList);
						} else {
							callBack.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						e.printStackTrace();
	                    callBack.error(1007);
					}
				}else{
					callBack.error(1006);
				}
				
			}
		}, url, params);
	
		
	}

}
