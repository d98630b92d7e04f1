/*
 * Fetches new-activity counts for a logged-in user and returns them through a CallBack given at
 * construction. getNewDynamicInfo appends login and id parameters to the base list and sends an
 * async request whose reply reaches an inline Handler. The handler turns the reply into exactly
 * one CallBack call: result, handleErrorInfo, or error with 1006 for a "fail" reply or 1007 for a
 * parse failure.
 */
package cn.v6.garnetro.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.bean.NewDynamicInfoBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNewDynamicEngine {
    protected static final String TAG = "GetNewDynamicEngine";
    /**
     * Sent as the padapi parameter to pick the server script.
     */
    private String newMessageApi = "coop-mobile-newmessage_watch.php";

	CallBack callBack;
	
	/**
	 * The callback must be non-null, since every reply path calls it without checking.
	 */
	public GetNewDynamicEngine(CallBack callBack){
		this.callBack=callBack;
	}
	
	public void getNewDynamicInfo (String liogiuid, String encpass, String stamp) {

		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		BasicNameValuePair logiuidParamPair = 
				new BasicNameValuePair("logiuid", liogiuid);
		BasicNameValuePair encpassParamPair = 
				new BasicNameValuePair("encpass", encpass);
		BasicNameValuePair stampParamPair =
				new BasicNameValuePair("id", stamp);
		BasicNameValuePair newMessageApiParamPair = 
				new BasicNameValuePair("padapi",newMessageApi);
		params.add(logiuidParamPair);
		params.add(encpassParamPair);
		params.add(stampParamPair);
		params.add(newMessageApiParamPair);

		// new Handler() binds to the calling thread's Looper, so this method must run on a thread
		// that has one, such as the main thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				if (!"fail".equals(result)) {
					try {
						JSONObject resultJsonObj = new JSONObject(result);
						String flag = resultJsonObj.getString("flag");
						// Content is read before the flag check, so a reply that lacks "content"
						// gives error 1007 even when the flag is an error flag.
						String content = resultJsonObj.getString("content");

						if ("001".equals(flag)) {
							JSONObject jsonObject = new JSONObject(content);
							NewDynamicInfoBean newDynamicInfoBean = new NewDynamicInfoBean();
							// optInt gives 0 and optString gives "" for missing keys, so absent
							// counts show as zero rather than failing.
							newDynamicInfoBean.setCom(jsonObject.optInt("com"));
							newDynamicInfoBean.setMsg(jsonObject.optInt("msg"));
							newDynamicInfoBean.setNewfans(jsonObject.optInt("newfans"));
							newDynamicInfoBean.setPic(jsonObject.optString("pic"));
							callBack.result(newDynamicInfoBean);
						} else {
							// 显示错误信息
							callBack.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						// 数据解析失败
						callBack.error(1007);
					}
				} else {
					// 网络请求失败,或其他判断
					callBack.error(1006);
				}

			}
		}, UrlStrs.URL_INDEX_INFO, params);
	}
	
	public interface CallBack {
		void result(NewDynamicInfoBean newDynamicInfoBean);
		void handleErrorInfo(String flag, String content);
		void error(int errorCode);
	}

}
