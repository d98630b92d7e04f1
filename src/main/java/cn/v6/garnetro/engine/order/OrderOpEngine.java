/*
 * Performs one action on an order and reports the reply content to the shared CallBack<String>.
 * getOrderOp sends the base parameters, the stored encpass, "act" from type, "oid" and "mem"
 * through sendAsyncRequest, and a main-looper Handler takes the reply. Flag "001" passes the
 * content string to handleInfo, and other flags pass flag and content to handleErrorInfo. A JSON
 * error gives error(1007), and the "fail" marker gives error(1006).
 */
package cn.v6.garnetro.engine.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 订单操作
 */
public class OrderOpEngine {
	CallBack<String> callBack;
	private String apiPath = "order-order_op.php";
	public OrderOpEngine(CallBack<String> callBack) {
		this.callBack = callBack;
	}
	
	public void getOrderOp(String type,String oid,String encpass,String mem){
		String orderOpUrl = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, apiPath);
		// Arguments are given in createOrderOpParams' own order (type, encpass, oid, mem), which
		// differs from getOrderOp's; swapping positions would send the wrong values.
		List<BasicNameValuePair> createOrderOpParams = createOrderOpParams(type,encpass,oid,mem);
		// Bound to the main Looper, so all four callback paths run on the UI thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()){
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bundle data = msg.getData();
					String result = data.getString("result");
					LogUtils.e("接单中心", "result=" + result);
					if(!"fail".equals(result)){
						try {
							JSONObject object = new JSONObject(result);		
							String flag = object.getString("flag");
							// A missing "content" throws here and ends in error(1007), whatever
							// the flag.
							String content = object.getString("content");
							if("001".equals(flag)){
								callBack.handleInfo(content);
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
		}, orderOpUrl, createOrderOpParams);
	}
	
	/**
	 * 拼装请求参数
	 * @return
	 */
	private List<BasicNameValuePair> createOrderOpParams(String type,String encpass,String oid,String mem) {
		// The list is built as base parameters, encpass, act, oid, then mem, all appended to one
		// list.
		List<BasicNameValuePair> basicNameValuePairs = HttpParamUtils
				.getBaseParamList();
		encpassParam(basicNameValuePairs);
		typePaiParam(basicNameValuePairs,type);
		idParam(basicNameValuePairs,oid);
		memParam(basicNameValuePairs,mem);
		return basicNameValuePairs;
	}

	private void memParam(List<BasicNameValuePair> basicNameValuePairs,String mem) {
		BasicNameValuePair uid = new BasicNameValuePair("mem",mem);
		basicNameValuePairs.add(uid);
	}

	private void idParam(List<BasicNameValuePair> basicNameValuePairs,String id) {
		// The order id goes under "oid", while the delete request sends its id under "id".
		BasicNameValuePair pid = new BasicNameValuePair("oid", id);
		basicNameValuePairs.add(pid);
	}

	private void typePaiParam(List<BasicNameValuePair> basicNameValuePairs,String type) {
		// The caller's type is sent under the key "act".
		BasicNameValuePair param = new BasicNameValuePair("act", type);
		basicNameValuePairs.add(param);
	}

	private void encpassParam(List<BasicNameValuePair> basicNameValuePairs) {
		// The value placed in the list is the encpass read from Provider when the request is
		// built.
		BasicNameValuePair encParam = new BasicNameValuePair("encpass",
				Provider.readEncpass());
		basicNameValuePairs.add(encParam);
	}
}
