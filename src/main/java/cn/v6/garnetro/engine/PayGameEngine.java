/*
 * Requests game recharge details for a user and game, turns the JSON reply into a GamePayInfoBean
 * and reports through a CallBack. getGamePayInfo builds the endpoint URL and the request
 * parameters via buildParams, then sends them with a Handler. The Handler parses the reply
 * directly in handleMessage on its own thread, with no background task. Flag "001" leads to
 * handleResult, any other flag to handleErrorInfo with the flag and content, "fail" to
 * error(1006), and any JSONException to error(1007).
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.GamePayInfoBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 抽象数据接口层的引擎类
 */
@SuppressLint("HandlerLeak")
public class PayGameEngine {
	protected static final String TAG = "PayGameEngine";
	/** 根据标记处理不同业务逻辑的回调接口 */
	CallBack callBack;

	private String apiPath = "coop-mobile-paygame.php";// 获取充值数据接口

	/**
	 * 根据标记处理不同业务逻辑的回调接口对象
	 */
	public PayGameEngine(CallBack cb) {
		this.callBack = cb;
	}

	/**
	 * Must be called on a thread with a Looper, because the Handler created here binds to the
	 * calling thread and runs the parsing there.
	 */
	public void getGamePayInfo(String encpass, String uid, String gid) {
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, apiPath);
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result_PayGameEngine==" + result);
				try {
					if (!"fail".equals(result)) {
						JSONObject jsonObject = new JSONObject(result);
						// Both fields are read before branching; getString returns an object's
						// JSON text too, so "content" works both as a success object and as an
						// error message, while a missing field jumps to error(1007).
						String flag = jsonObject.getString("flag");
						String content = jsonObject.getString("content");
						// 1,业务数据处理
						if (flag.equals("001")) {
							JSONObject contentObject = jsonObject.getJSONObject("content");
							GamePayInfoBean tGamePaySopportBean = new GamePayInfoBean();
							tGamePaySopportBean.setName(contentObject.getString("name"));
							tGamePaySopportBean.setGoldName(contentObject.getString("goldName"));
							List<String> list = new ArrayList<String>();
							// Each element is kept as a string, so numbers arrive as text, e.g.
							// [10,50] gives "10","50".
							JSONArray goldNumJSONArray = contentObject.getJSONArray("goldNum");
							for (int i = 0; i < goldNumJSONArray.length(); i++) {
								list.add(goldNumJSONArray.getString(i));
							}
							tGamePaySopportBean.setGoldNum(list);
							tGamePaySopportBean.setGoldPrice(contentObject.getString("goldPrice"));
							List<Map<String, String>> listSidList = new ArrayList<Map<String, String>>();
							// sidList is optional; when it is absent or an empty string, an empty
							// list, not null, is set on the bean.
							if(contentObject.has("sidList")&&!TextUtils.isEmpty(contentObject.getString("sidList"))){
								JSONArray sidListJSONArray = contentObject.getJSONArray("sidList");
								for (int i = 0; i < sidListJSONArray.length(); i++) {
									// This raw text is used only for the log line below.
									String sStrKV = sidListJSONArray.getString(i);
									// Each element is an object like {"12":"abc"}, which is
									// stored as k=12, v=abc. Only the first key is kept.
									JSONObject objKV = sidListJSONArray.getJSONObject(i);
									LogUtils.i(TAG, "sidListJSONArray["+i+"]="+sStrKV);
									JSONArray namesKV = objKV.names();
									// An empty object has no names, so it is skipped instead of
									// adding an empty map.
									if (namesKV == null) {
										continue;
									}
									Map<String, String> mapKV = new HashMap<String, String>();
									mapKV.put("k", namesKV.getString(0));
									mapKV.put("v", objKV.getString(namesKV.getString(0)));
									listSidList.add(mapKV);
								}
							}
							
							tGamePaySopportBean.setSidList(listSidList);
							// memo is required; if it is missing, the JSONException discards
							// everything parsed so far and only error(1007) is reported.
							tGamePaySopportBean.setMemo(contentObject.getString("memo"));
							callBack.handleResult(tGamePaySopportBean);
						} else {
							// 2,错误处理
							callBack.handleErrorInfo(flag, content);
						}
					} else {// 3,网络异常，请求失败
						callBack.error(1006);
					}
				} catch (JSONException e) {
					// Any malformed or missing field anywhere above ends here, including a
					// "content" that is not an object when the flag is "001".
					callBack.error(1007);
					e.printStackTrace();
				}
			}
		},url,buildParams(encpass, uid, gid));
		
	}
	
	/**
	 * 创建参数对象。
	 * @return 参数列表，即：List&lt;NameValuePair&gt;对象。
	 * 
	 */
	@SuppressWarnings("static-access")
	private  List<NameValuePair> buildParams(String encpass, String uid, String gid) {
		// The three request-specific values are appended after the shared base parameters.
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", encpass));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("gid", gid));
		return params;
	}

	/**
	 * @Description 根据回调状态进行不同的处理
	 */
	public interface CallBack {
		/**
		 * @param gamePaySopportBean
		 *            解析好的游戏充值信息
		 */
		void handleResult(GamePayInfoBean gamePaySopportBean);

		/**
		 * @param errorType
		 *            错误类型
		 * @param message
		 *            错误信息
		 */
		void handleErrorInfo(String errorType, String message);

		/**
		 * 1006 网络错误
		 * 1007 解析异常
		 * 
		 * @param nErrCode
		 *            错误代码
		 */
		void error(int nErrCode);
	}

}
