/*
 * Requests a random room for a user and delivers it as a SimpleRoomBean through the injected
 * CallBack. getRandRoom sends encpass, logiuid and ruid to the index URL, with padapi in the query
 * string. The reply arrives on a GetRandRoomHandler, which forwards it to handleResult.
 * handleResult calls the callback once: onSucceed, handleErrorInfo, or error with 1006 or 1007.
 */
package cn.v6.garnetro.engine;

import android.os.Bundle;
import android.os.Message;

import cn.v6.garnetro.v6library.base.WeakHandler;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类描述：获取随机房间引擎
 * 
 */
public class GetRandRoomEngine {

	/**
	 * The handler is given this engine as its target, and every reply from getRandRoom comes back
	 * through it.
	 */
	private GetRandRoomHandler handler = new GetRandRoomHandler(this);
	private cn.v6.garnetro.v6library.interfaces.CallBack<SimpleRoomBean> callBack;
	private static final String LOG_TAG = "GetRandRoomEngine";
	/**
	 * Being a static nested class, it holds no implicit reference to the engine; the target
	 * reaches it only through the constructor.
	 */
	private static class GetRandRoomHandler extends WeakHandler {

		public GetRandRoomHandler(GetRandRoomEngine target) {
			super(target);
		}

		@Override
		public void onHandleMessage(Object target, Message msg) {

			// The cast holds because the only constructor takes a GetRandRoomEngine.
			forwardMessage((GetRandRoomEngine) target, msg);

		}

		public void forwardMessage(GetRandRoomEngine engine, Message msg) {
			engine.handleResult(msg);
		}
	}

	public GetRandRoomEngine(cn.v6.garnetro.v6library.interfaces.CallBack<SimpleRoomBean> callBack) {
		this.callBack = callBack;
	}

	public void getRandRoom(String uid, String encpass, String ruid) {

		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		BasicNameValuePair encpassBNVP = new BasicNameValuePair("encpass",
				encpass);
		BasicNameValuePair uidBNVP = new BasicNameValuePair("logiuid", uid);
		BasicNameValuePair ruidBNVP = new BasicNameValuePair("ruid", ruid);
		params.add(encpassBNVP);
		params.add(uidBNVP);
		params.add(ruidBNVP);
		// Unlike params, padapi is appended to the URL as a query string.
		String padapiUrl = UrlStrs.URL_INDEX_INFO
				+ "?padapi=coop-mobile-getrandroom.php";

		NetworkServiceSingleton.createInstance().sendAsyncRequest(handler,
				padapiUrl, params);

	}

	private void handleResult(Message msg) {
		Bundle data = msg.getData();
		String result = data.getString("result");
		LogUtils.i(LOG_TAG, "getRandRoom-result:" + result);
		if (!"fail".equals(result)) {
			try {
				JSONObject jObject = new JSONObject(result);
				String flag = jObject.getString("flag");
				String content = jObject.getString("content");
				// This runs before the flag check, so an error flag whose content is plain text,
				// not JSON, reports 1007 instead of reaching handleErrorInfo.
				if (!JsonParseUtils.isJson(content)) {
					callBack.error(1007);
					return;
				}
				if ("001".equals(flag)) {
					SimpleRoomBean simpleRoomBean = JsonParseUtils.json2Obj(content,
							SimpleRoomBean.class);
					callBack.onSucceed(simpleRoomBean);

				} else {
					// 显示错误信息
					callBack.handleErrorInfo(flag, content);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A missing "flag" or "content" key, or a non-JSON body, ends here.
				callBack.error(1007);
			}
		} else {
			// 网络请求失败,或其他判断
			callBack.error(1006);
		}
	}

}
