/*
 * Asks the server to delete one message by id and maps the JSON reply onto a CallBack. Flag "001"
 * calls resultSuccess, any other flag goes to handlerResultInfo with the content text, and a
 * transport or parse failure gives error 1006 or 1007.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class DeleteMsgEngine {

	protected static final String TAG = DeleteMsgEngine.class.getSimpleName();

	public interface CallBack {
		void resultSuccess();
		void handlerResultInfo(String flag,String msg);
		void error(int type);
	}

	/**
	 * The handler uses it without null checks, so the constructor must receive a non-null
	 * CallBack.
	 */
	CallBack callBack;

	public DeleteMsgEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	@SuppressWarnings("unchecked")
	public void delMsg(String id, String encpass) {

		// encpass is URL-encoded before it goes into the query string, while id and the current
		// user's id are appended as they are.
		String encpassUtf8 = URLEncoder.encode(encpass);
		encpassUtf8 = encpassUtf8.replace("|", "&7C");

		StringBuilder url = new StringBuilder(UrlStrs.URL_INDEX_INFO)
								.append("?padapi=message-message_del.php")
								.append("&encpass=" + encpassUtf8)
								.append("&id=" + id)
								.append("&logiuid="+UserInfoUtils.getUserBean().getId());

		// A Handler built with no Looper binds to the calling thread's Looper, so delMsg must run
		// on a thread that has one, such as the main thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result_DeleteMsgEngine==" + result);
				if(!"fail".equals(result)){
					JSONObject jsonObj;
					try {
						jsonObj = new JSONObject(result);
						String flag = jsonObj.getString("flag");
						String msg2 = jsonObj.getString("content");
						if ("001".equals(flag)) {//001为成功
							callBack.resultSuccess();
						} else {
							callBack.handlerResultInfo(flag,msg2);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						callBack.error(1007);
					}
				}else{
					callBack.error(1006);
				}
			}
			
		}, url.toString(), HttpParamUtils.getBaseParamList());
	}

}
