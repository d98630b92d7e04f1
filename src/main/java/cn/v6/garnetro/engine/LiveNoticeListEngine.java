/*
 * Requests one page of the coop-mobile-usersubscribe.php list and hands the parsed
 * LiveNoticeUsersBean to a CallBack. Page number and page size go in the URL query, while encpass
 * and logiuid are appended to the shared base POST parameters. The reply arrives on an anonymous
 * Handler, which routes it to result, handleErrorInfo or error.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.LiveNoticeUsersBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({
		"HandlerLeak"
})
public class LiveNoticeListEngine {
	protected static final String TAG = LiveNoticeListEngine.class.getSimpleName();
	//每页个数
	public static final int size = 10;
	// Only the constructor assigns this here; every outcome of getLiveNoticeUsers is delivered to
	// it.
	CallBack callBack;

	public interface CallBack {
		/**
		 * Receives 1006 when the network layer returns the string fail, and 1007 when the reply is
		 * not the expected JSON.
		 */
		void error(int i);

		void handleErrorInfo(String flag, String content);

		void result(LiveNoticeUsersBean bean);
	}

	public LiveNoticeListEngine(CallBack callBack) {

		this.callBack = callBack;

	}



	/**
	 *获取我的订阅列表
	 * @param encpass
	 * @param logiuid
	 */
	public void getLiveNoticeUsers(String encpass, String logiuid,String page){

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Credentials go into the POST body built on the base parameters, while paging values go
		// into the URL query below.
		List<NameValuePair> postArgs = HttpParamUtils.getBaseParamList();

		NameValuePair padapi1 = new BasicNameValuePair("padapi", "coop-mobile-usersubscribe.php");
		NameValuePair p = new BasicNameValuePair("p", page);
		// Always the class constant, so every page request asks for 10 entries.
		NameValuePair size1 = new BasicNameValuePair("size",String.valueOf(size));
		NameValuePair param0 = new BasicNameValuePair("encpass",encpass);
		NameValuePair param1 = new BasicNameValuePair("logiuid",logiuid);
		params.add(padapi1);
		params.add(p);
		params.add(size1);
		postArgs.add(param0);
		postArgs.add(param1);

		String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO,params);
		// A Handler built without a Looper binds to the calling thread's Looper, so this method
		// must be called from a thread that has one, and the callbacks run on that thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				LogUtils.e(TAG,result+"");
				// The literal string fail marks a network failure; anything else must be JSON with
				// both flag and content keys, and a missing key throws JSONException, reported as
				// 1007.
				if (!"fail".equals(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						String content = jsonObject.getString("content");
						// Only flag 001 is success, and content is itself a JSON string mapped
						// onto the bean; any other flag is passed on with the raw content.
						if ("001".equals(flag)) {

							LiveNoticeUsersBean bean = JsonParseUtils.json2Obj(content, LiveNoticeUsersBean.class);

							callBack.result(bean);

						} else {
							callBack.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						callBack.error(1007);
						e.printStackTrace();
					}
				} else {
					callBack.error(1006);
				}
			}

		}, url, postArgs);
	}


}
