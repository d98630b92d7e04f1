/*
 * Fetches one page of the user's order list and hands it to the shared CallBack as a MyOrderBean.
 * getMyOrder builds the parameters from the base list, the stored encpass, "type" and "page", and
 * sends them with sendAsyncRequest. A main-looper Handler takes the reply. On flag "001" the whole
 * reply is mapped to MyOrderBean, and a null bean or null content gives error(1007), as does a
 * JSON error. Other flags go to handleErrorInfo, and the "fail" marker gives error(1006).
 */
package cn.v6.garnetro.engine.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.order.MyOrderBean;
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

/**
 * 我的订单列表
 */
public class MyOrderCenterEngine {
	CallBack<MyOrderBean> callBack;
	private String apiPath = "order-order_list.php";
	public MyOrderCenterEngine(CallBack<MyOrderBean> callBack) {
		this.callBack = callBack;
	}
	
	public void getMyOrder(String type,String page){
		String myOrderCenterUrl = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, apiPath);
		List<BasicNameValuePair> createOrderOpParams = createMyOrderParams(type,page);
		// Bound to the main Looper, so handleInfo and the error callbacks always run on the UI
		// thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()){
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bundle data = msg.getData();
					String result = data.getString("result");
					LogUtils.e("我的订单", "result=" + result);
					if(!"fail".equals(result)){
						try {
							JSONObject object = new JSONObject(result);		
							String flag = object.getString("flag");
							// Read up front for the error path; a reply missing "content" throws
							// here and ends in error(1007).
							String content = object.getString("content");
							if("001".equals(flag)){
								// Maps the full reply string, not only content, so MyOrderBean
								// must model the outer object together with its content field.
								MyOrderBean parseJson = JsonParseUtils.json2Obj(result, MyOrderBean.class);
								// A "001" reply whose content cannot be mapped or is absent is
								// treated like a parse error rather than an empty list.
								if(parseJson!=null&&parseJson.getContent()!=null){
									callBack.handleInfo(parseJson);
								}else{
									callBack.error(1007);
								}
							}else{
								callBack.handleErrorInfo(flag, content);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callBack.error(1007);
						}
					}else{
						callBack.error(1006);
					}
				};
		}, myOrderCenterUrl, createOrderOpParams);
	}
	
	/**
	 * 拼装请求参数
	 * @return
	 */
	private List<BasicNameValuePair> createMyOrderParams(String type,String page) {
		// Parameters go in as the base list, encpass, type, then page, all appended to the one
		// list returned.
		List<BasicNameValuePair> basicNameValuePairs = HttpParamUtils
				.getBaseParamList();
		encpassParam(basicNameValuePairs);
		typePaiParam(basicNameValuePairs,type);
		pagePaiParam(basicNameValuePairs,page);
		return basicNameValuePairs;
	}
	
	/**
	 * page is sent exactly as the caller passes it; this engine keeps no paging state.
	 */
	private void pagePaiParam(List<BasicNameValuePair> basicNameValuePairs,String page) {
		BasicNameValuePair param = new BasicNameValuePair("page", page);
		basicNameValuePairs.add(param);
	}

	private void typePaiParam(List<BasicNameValuePair> basicNameValuePairs,String type) {
		BasicNameValuePair param = new BasicNameValuePair("type", type);
		basicNameValuePairs.add(param);
	}

	private void encpassParam(List<BasicNameValuePair> basicNameValuePairs) {
		BasicNameValuePair encParam = new BasicNameValuePair("encpass",
				Provider.readEncpass());
		basicNameValuePairs.add(encParam);
	}
}
