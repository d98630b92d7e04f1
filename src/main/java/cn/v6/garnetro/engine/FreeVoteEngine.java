/*
 * Fetches the free vote count for one room. The base parameter list plus the room id builds the
 * request URL and is also handed to the asynchronous request. The handler then parses the JSON
 * reply and reports the outcome through one of the CallBack methods.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class FreeVoteEngine {


    static final String logTag = PropListEngine.class.getSimpleName();

	CallBack callBack;

	public FreeVoteEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	@SuppressLint("HandlerLeak")
	public void getFreeVotes(String roomId) {
		// The same pair list is used twice: once to build the URL and once as the request's
		// parameter argument.
		List<BasicNameValuePair> pairs = HttpParamUtils.getBaseParamList();
		pairs.add(new BasicNameValuePair("rid", roomId));

		String url = UrlUtils.getUrl(UrlStrs.EVENT_FIGHT_SING_INFO,pairs);
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");

                LogUtils.i(logTag,result);

				// The network layer's failure marker maps to error code 1006, while a reply that
				// cannot be parsed maps to 1007.
				if ("fail".equals(result)) {
					callBack.error(1006);
				} else {
					try {
						JSONObject jObject = new JSONObject(result);
						// Both keys are read before the flag is checked, so a reply missing either
						// one raises JSONException and reports 1007. Reading content with
						// getString succeeds even when it is an object, because it yields that
						// object's JSON text.
						String content = jObject.getString("content");
						String flag = jObject.getString("flag");

						// Only flag "001" treats content as an object and passes its vote field
						// on. The return stops handleErrorInfo from also firing.
						if ("001".equals(flag)) {
							JSONObject object = jObject.getJSONObject("content");
							String vote = object.getString("vote");
                            callBack.result(vote);
                            return;
                        }
						// For any other flag, the flag and the raw content text go to
						// handleErrorInfo.
						callBack.handleErrorInfo(flag,content);
                    } catch (JSONException e) {
                        callBack.error(1007);
                    }
				}
			}
		}, url, pairs);
	}

	public interface CallBack {
		void result(String vote);
		void error(int errorCode);
		void handleErrorInfo(String flag, String content);
	}
}
