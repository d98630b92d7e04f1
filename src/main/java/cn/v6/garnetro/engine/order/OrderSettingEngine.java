/*
 * Loads and saves order-taking settings through two endpoints and reports to one
 * OrderSettingCallback. loadOrderSetting sends the given encpass and, on flag "001", maps the
 * whole reply into an OrderSettingBean. setOrder sends the stored encpass plus one setting chosen
 * by requestType, and echoes that type back in its callbacks so the caller can tell which save
 * finished. Both handlers run on the main thread, turning a "fail" result into code 1006 and
 * unparsable JSON into 1007.
 */
package cn.v6.garnetro.engine.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.order.OrderSettingBean;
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

/**
 * <p>Title:OrderSettingEngine.java</p>
 * <p>Description: 接单设置</p>
 *
 */
public class OrderSettingEngine {
	
	static final String logTag = "OrderSettingEngine";
	private String saveSettingPath = "order-order_setting_save.php";
	private String settingPath = "order-order_setting.php";
	
	OrderSettingCallback callback;
	public OrderSettingEngine(OrderSettingCallback callback) {
		this.callback = callback;
	}
	/**
	 * 获取接单设置信息
	 * @param encpass
	 */
	public void loadOrderSetting(String encpass){
		
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, settingPath);
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		// Unlike setOrder, the encpass comes from the caller rather than Provider.readEncpass().
		params.add(new BasicNameValuePair("encpass", encpass));
		
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				LogUtils.e(logTag, "接单设置result=" + result);
				
				if(!"fail".equals(result)){
					try {
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						if ("001".equals(flag)) {
							//返回了值
							OrderSettingBean settingBean = JsonParseUtils.json2Obj(result, OrderSettingBean.class);
							callback.loadOrderSettingSucess(settingBean);
						}else{
							// Load-path callbacks pass -1 as requestType, so a shared callback can
							// tell them from saves, which echo the caller's type.
							callback.handleErrorInfo(-1,flag, jsonObject.getString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
	                    callback.error(-1,1007);
					}
				}else{
					callback.error(-1,1006);
				}
				
			}
		}, url, params);
	
		
	}
	/**
	 * 保存接单设置
	 * @param requestType
	 */
	public void setOrder(final int requestType,String content1,String content2){
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, saveSettingPath);
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		// getSettingKey maps requestType 1 to 4 onto btime, cycle, wrest or delivery; any other
		// type yields an empty key, which is still sent with content1.
		params.add(new BasicNameValuePair(getSettingKey(requestType), content1));
		// Only type 1 uses content2, sent as etime alongside btime; e.g. setOrder(1, a, b) sends
		// btime=a and etime=b, while setOrder(3, a, b) sends wrest=a and drops b.
		if (requestType==1) {
			params.add(new BasicNameValuePair("etime", content2));
		}
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				LogUtils.e(logTag, "设置接单success result=" + result);
				if(!"fail".equals(result)){
					try {
						JSONObject jsonObject = new JSONObject(result);
						// optString turns a missing flag into "", which fails the 001 check and
						// reaches handleErrorInfo rather than the JSONException path.
						String flag = jsonObject.optString("flag");
						if ("001".equals(flag)) {
							// On success content is required: its absence throws and ends in
							// error(requestType, 1007).
							String content = jsonObject.getString("content");
							callback.setOrderSucess(content,requestType);
						}else{
							// The error branch tolerates a missing content, passing "" instead.
							callback.handleErrorInfo(requestType,flag, jsonObject.optString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
	                    callback.error(requestType,1007);
					}
				}else{
					callback.error(requestType,1006);
				}
			}
		}, url, params);
		
	}
	/**
	 * 返回接单设置需要提交的数据key
	 * @param type
	 * @return
	 */
	private String getSettingKey(int type){
		// Starts empty so types outside 1 to 4 return "" instead of null.
		String key = "";
		switch (type) {
		case 1:
			key = "btime";
			break;
		case 2:
			key = "cycle";
			break;
		case 3:
			key = "wrest";
			break;
		case 4:
			key = "delivery";
			break;
		}
		return key;
	}
	
	/**
	 * Receives the outcome of both requests; requestType is -1 for loadOrderSetting and the
	 * caller's value for setOrder.
	 */
	public interface OrderSettingCallback{
		/**
		 * 加载接单设置数据成功
		 * @param settingBeanList
		 */
		void loadOrderSettingSucess(OrderSettingBean settingBeanList);
		/**
		 * 设置接单设配成功
		 * @param content
		 */
		void setOrderSucess(String content,int requestType);
		/**
		 * 错误处理
		 * @param errorCode
		 */
		void error(int requestType,int errorCode);
		
		/**
		 * 服务器返回的错误信息
		 * @param flag
		 * @param errorInfo
		 */
		void handleErrorInfo(int requestType,String flag,String errorInfo);
		
	}
}
