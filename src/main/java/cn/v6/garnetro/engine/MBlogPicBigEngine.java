/*
 * Fetches the source path of one photo. It posts uid, logiuid, encpass and pid with fixed
 * act=watch and page=1 to the photo script and parses the reply. The reply's content field is
 * itself a JSON string, so it is parsed a second time to read sourcepath. Each reply leads to one
 * CallBack call: "fail" to error(1006), flag "001" to resultInfo, other flags to handleErrorInfo,
 * and JSON errors to error(1007).
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MBlogPicBigEngine {
	protected static final String TAG = "MBlogPicBigEngine";

	private String scriptName;
	CallBack callBack;

	public MBlogPicBigEngine(CallBack callBack) {
		scriptName = "coop-mobile-photo.php";
		this.callBack = callBack;
	}

	public void getMBlogPic(String uid, String logiuid, String encpass,
			String pid) {
		List<NameValuePair> lp = HttpParamUtils.getBaseParamList();
		NameValuePair np1 = new BasicNameValuePair("uid", uid);
		NameValuePair np2 = new BasicNameValuePair("logiuid", logiuid);
		NameValuePair np3 = new BasicNameValuePair("encpass", encpass);
		NameValuePair np4 = new BasicNameValuePair("act", "watch");
		NameValuePair np5 = new BasicNameValuePair("page", "1");
		NameValuePair np6 = new BasicNameValuePair("pid", pid);

		lp.add(np1);
		lp.add(np2);
		lp.add(np3);
		lp.add(np4);
		lp.add(np5);
		lp.add(np6);

		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, scriptName);
		// Handler() binds to the Looper of the calling thread, so getMBlogPic must be called from
		// a thread that has a Looper. callBack is invoked without a null check, so it must be set
		// in the constructor.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				if (!"fail".equals(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						String content = jsonObject.getString("content");
						if ("001".equals(flag)) {
							// content is a string that holds nested JSON such as
							// {"sourcepath":"..."}, so it is parsed again. If sourcepath is
							// absent, getString throws a JSONException, which ends as error(1007).
							JSONObject jo = new JSONObject(content);
							String sourcePath = jo.getString("sourcepath");
							callBack.resultInfo(sourcePath);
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
		}, url, lp);
	}

	public interface CallBack {

		void error(int errorCode);

		void handleErrorInfo(String code, String errmsg);

		void resultInfo(String sourcePath);

	}
}
