/*
 * Loads one page of the order center list and delivers it as a ReceiveOrderCenterBean.
 * loadOrderList sends lastid, the page number and the stored encpass. A main-thread handler turns
 * "fail" into error(1006) and bad JSON into error(1007). Flag 001 yields a bean mapped from the
 * whole reply, and other flags go to handleErrorInfo with the reply's content.
 */
package cn.v6.garnetro.engine.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.v6.garnetro.bean.sing.ReceiveOrderCenterBean;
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
 * <p>Title:ReceiverOrderCenterEngine.java</p>
 * <p>Description: 接单中心</p>
 *
 */
public class ReceiverOrderCenterEngine {
	private String orderListPath = "order-order_distributed_list.php";
	
	CallBack<ReceiveOrderCenterBean> callBack;
	public ReceiverOrderCenterEngine(CallBack<ReceiveOrderCenterBean> callBack) {
		this.callBack = callBack;
	}
	
	public void loadOrderList(String lastId,int page){
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, orderListPath);
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		// Both lastid and p are sent, so the server receives an id cursor as well as a page
		// number; lastId goes out as given with no default.
		params.add(new BasicNameValuePair("lastid", lastId));
		// The int page is stringified, e.g. 2 becomes "2".
		params.add(new BasicNameValuePair("p", String.valueOf(page)));
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler(Looper.getMainLooper()) {
					
					@Override
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						Bundle bundle = msg.getData();
						String result = bundle.getString("result");
						LogUtils.e("接单中心", "result=" + result);
						
						if(!"fail".equals(result)){
							try {
								JSONObject jsonObject = new JSONObject(result);
								String flag = jsonObject.getString("flag");
								// content is read only in the error branch, so a 001 reply lacking
								// it still reaches handleInfo.
								if ("001".equals(flag)) {
									//返回了值
									ReceiveOrderCenterBean bean = JsonParseUtils.json2Obj(result, ReceiveOrderCenterBean.class);
									callBack.handleInfo(bean);
								} else {
									callBack.handleErrorInfo(flag, jsonObject.getString("content"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callBack.error(1007);
							}
						}else{
							callBack.error(1006);
						}
					};
				}, url, params);
	}
	
	
}
