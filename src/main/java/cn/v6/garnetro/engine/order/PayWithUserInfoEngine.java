/*
 * Fetches data from a fixed order endpoint and delivers it as a PayOrderInfoBean. getOrderOp sends
 * the base params plus the stored encpass. The main-thread handler maps a "fail" result to
 * error(1006), bad JSON to error(1007), and a non-001 flag to handleErrorInfo with the reply's
 * content. A 001 flag leads to a bean mapped from the whole reply.
 */
package cn.v6.garnetro.engine.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.order.PayOrderInfoBean;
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
 * <p>Title:PayWithUserInfoEngine.java</p>
 * <p>Description: 订单支付获取当前用户信息</p>
 *
 */
public class PayWithUserInfoEngine {
	
	private String orderTypePath = "order-ptype.php";
	
	CallBack<PayOrderInfoBean> callBack;
	public PayWithUserInfoEngine(CallBack<PayOrderInfoBean> callBack) {
		this.callBack = callBack;
	}
	public void getOrderOp(){
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, orderTypePath);
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		// The Handler runs on the main looper, so callbacks reach the caller on the UI thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				LogUtils.e("订单支付", "result=" + result);
				if(!"fail".equals(result)){
					try {
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						if ("001".equals(flag)) {
							//返回了值
							PayOrderInfoBean bean = JsonParseUtils.json2Obj(result, PayOrderInfoBean.class);
							// A bean that fails to map or has no content is reported like a parse
							// failure, error(1007), so handleInfo only receives a bean with
							// non-null content.
							if (bean != null && bean.getContent()!=null) {
								callBack.handleInfo(bean);
							}else{
								callBack.error(1007);
							}
						}else{
							// content is read only here; a non-001 reply without it throws and
							// falls through to error(1007).
							callBack.handleErrorInfo(flag, jsonObject.getString("content"));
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
