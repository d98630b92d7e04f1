/*
 * Submits one order id to a fixed order endpoint and reports the reply through a CallBack<String>.
 * receiverOrder builds the URL and parameters and sends them asynchronously. A main-thread Handler
 * then parses the "result" string: "fail" yields error(1006) and unparsable JSON yields
 * error(1007). Flag "001" passes the content string to handleInfo, and any other flag goes to
 * handleErrorInfo.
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
 * <p>Title:OrderReceiverByActorEngine.java</p>
 * <p>Description: 声优抢单</p>
 *
 */
public class OrderReceiverByActorEngine {

	private String receiveOrderPath = "order-order_distributed_qiangdan.php";
	
	CallBack<String> callBack;
	public OrderReceiverByActorEngine(CallBack<String> callBack) {
		this.callBack = callBack;
	}
	
	public void receiverOrder(String orderId){
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, receiveOrderPath);
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		params.add(new BasicNameValuePair("odid", orderId));
		// Binding the Handler to the main looper makes handleMessage and every callback run on the
		// UI thread, whatever thread performs the request.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				LogUtils.e("声优抢单", "result=" + result);
				
				if(!"fail".equals(result)){
					try {
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						// Read before the flag check, so a reply lacking content ends in
						// error(1007) even when flag is 001.
						String content = jsonObject.getString("content");
						if ("001".equals(flag)) {

							callBack.handleInfo(content);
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
