/*
 * Fetches the card data of user tuid as seen by the logged-in viewer in room rid. The data goes to
 * CallBack on the main thread as a parsed UserInfoBean plus the uinfoChange number. The request
 * adds the viewer's utype to the base parameters, and the encpass is read from Provider at call
 * time rather than passed in. Replies are mapped as follows: "fail" is 1006, flag "001" is
 * handleInfo, other flags go to handleErrorInfo, and unreadable or incomplete data is 1007.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * User card data of a user seen from a room (relation, level, admin rights for the viewer's
 * utype). Reply content: {userinfo:{...}, uinfoChange}.
 */
public class UserInfoMessageEngine {
	private static final String TAG = "UserInfoMessageEngine";
	private final CallBack callBack;

	public UserInfoMessageEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	public void getUserInfoMessage(String tuid, String logiuid, String rid, int utype) {
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("tuid", tuid));
		params.add(new BasicNameValuePair("logiuid", logiuid));
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		params.add(new BasicNameValuePair("rid", rid));
		// utype is sent as its decimal text; for example, 3 becomes "3".
		params.add(new BasicNameValuePair("utype", String.valueOf(utype)));
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result: " + result);
				if ("fail".equals(result)) {
					callBack.error(1006);
					return;
				}
				try {
					JSONObject object = new JSONObject(result);
					String flag = object.getString("flag");
					if ("001".equals(flag)) {
						// Both content and content.userinfo must be JSON objects. If either is
						// missing, getJSONObject throws and the caller gets 1007 instead of
						// handleInfo.
						JSONObject content = object.getJSONObject("content");
						// userinfo is turned back into a string because JsonParseUtils maps a JSON
						// string onto the bean class.
						UserInfoBean bean = JsonParseUtils.json2Obj(content.getJSONObject("userinfo").toString(), UserInfoBean.class);
						// A missing uinfoChange is passed as 0.
						callBack.handleInfo(bean, content.optInt("uinfoChange"));
					} else {
						callBack.handleErrorInfo(flag, object.optString("content"));
					}
				} catch (Exception e) {
					callBack.error(1007);
				}
			}
		}, UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "coop-mobile-getUserInfoMessage.php"), params);
	}

	public interface CallBack {
		void handleInfo(UserInfoBean bean, int uinfoChange);

		void error(int errorCode);

		void handleErrorInfo(String error, String resultCode);
	}
}
