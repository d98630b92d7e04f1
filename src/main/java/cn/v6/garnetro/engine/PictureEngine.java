/*
 * Loads one page of picture entries from the photo endpoint and reports them together with the
 * server's total count. getMBlogPic builds the parameter list from the base parameters plus the
 * caller's values and sends it with a Handler. The Handler parses the reply on its own thread,
 * converting each element of content.info into a UserPictureBean via JsonParseUtils.json2Obj. Flag
 * "001" calls resultInfo, other flags call handleErrorInfo, "fail" gives error(1006), and any
 * JSONException gives error(1007).
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.UserPictureBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽象数据接口层的引擎类
 *   照片墙获取数据接口
 */
@SuppressLint("HandlerLeak")
public class PictureEngine {
	protected static final String TAG = "PictureEngine";
	/**
	 * 根据标记处理不同业务逻辑的回调接口
	 */
	CallBack callBack;

	private String pathName = "coop-mobile-photo.php";

	/**
	 * 根据标记处理不同业务逻辑的回调接口对象
	 */
	public PictureEngine(CallBack cb) {
		this.callBack = cb;
	}

	/**
	 * page and max are passed through as strings without checks; the call must come from a Looper
	 * thread, since the Handler binds to it.
	 */
	public void getMBlogPic( String rid,
			String page, String max, String logiuid,String encpass) {
		List<NameValuePair> list = HttpParamUtils.getBaseParamList();
		
		list.add(new BasicNameValuePair("rid", rid));
		list.add(new BasicNameValuePair("logiuid", logiuid));
		list.add(new BasicNameValuePair("encpass", encpass));
		// act is always sent empty and av is a fixed value; only the other values come from the
		// caller.
		list.add(new BasicNameValuePair("act", ""));
		list.add(new BasicNameValuePair("page", page));
		list.add(new BasicNameValuePair("max", max));
		list.add(new BasicNameValuePair("av", "1.3"));
		
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.i(TAG,"result=" + result);
				if (!"fail".equals(result)) {
					// 请求成功
					try {
						JSONObject object = new JSONObject(result);
						String flag = object.getString("flag");
						if ("001".equals(flag)) {// 请求成功
							JSONObject jsonContent = object.getJSONObject("content");
							// total is read separately and passed unchanged, so it need not equal
							// the number of entries in info.
							int total = jsonContent.getInt("total");
							JSONArray jsonArray = jsonContent.getJSONArray("info");
							List<UserPictureBean> programmes = new ArrayList<UserPictureBean>();
							for (int i = 0; i < jsonArray.length(); i++) {
								// getString on an object element returns its JSON text, which
								// json2Obj then maps to a bean; elements keep their array order.
								UserPictureBean bean =  JsonParseUtils.json2Obj(jsonArray.getString(i), UserPictureBean.class);
								programmes.add(bean);
							}
							callBack.resultInfo(programmes, total);
						} else {// 服务器返回错误
							// On an error flag, content is expected to be the message text.
							String message = object.getString("content");
							callBack.handleErrorInfo(flag, message);
						}
					} catch (JSONException e) {
						// A missing field or malformed element aborts the whole page, so no
						// partial list is delivered.
						callBack.error(1007);
						e.printStackTrace();
					}
				} else {
					// 请求失败
					callBack.error(1006);
				}
			}
		}, UrlStrs.URL_INDEX_INFO + "?padapi=" + pathName, list);
	}

	/**
	 * 不同接收消息处理不同业务回调
	 * 
	 */
	public interface CallBack {

		/**
		 * 返回解析好的对象和数据总数
		 * 
		 * @param total
		 *            数据总数
		 */
		void resultInfo(List<UserPictureBean> list, int total);

		/**
		 * @param errorType
		 *            错误类型
		 * @param message
		 *            错误信息
		 */
		void handleErrorInfo(String errorType, String message);

		/**
		 * 1006 网络错误 1007 解析异常
		 * 
		 * @param nErrCode
		 *            错误代码
		 */
		void error(int nErrCode);
	}
}
