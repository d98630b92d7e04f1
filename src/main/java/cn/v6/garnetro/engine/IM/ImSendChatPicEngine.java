package cn.v6.garnetro.engine.IM;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.im.ImPicResultBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发图文本消息
 * 
 */
public class ImSendChatPicEngine {

	CallBack callBack;
	private String padapiName = "im-msg_pic.php";
	protected static final String TAG = ImSendChatPicEngine.class.getSimpleName();

	public ImSendChatPicEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Sends the picture reference upfile and its size to tuid. Every callback carries cmid, and
	 * failures also carry upfile, so the caller can match a reply to the message it sent or retry
	 * it.
	 */
	public void sendPicUrl(String logiuid, String tuid, String width,
			String height, final String upfile, String encpass, final String cmid) {
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO,padapiName);

		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				String result = b.getString("result");
				LogUtils.d(TAG, "alice_result: " + result);

				if(result.equals("fail")){
					callBack.error(1006,cmid,upfile);
				} else {
					try {
						JSONObject jsonobj = new JSONObject(result);
						String flag = jsonobj.getString("flag");
						// content is read before the flag is checked. A reply without "content"
						// therefore becomes error 1007 even when the flag reports a failure.
						String content = jsonobj.getString("content");
						if(flag.equals("001")){
							ImPicResultBean imPicResultBean = JsonParseUtils.json2Obj(content, ImPicResultBean.class);
							imPicResultBean.setCmid(cmid);
							callBack.result(imPicResultBean);
						} else {
							//发送私聊，被禁言后返回的错误信息;
							if("402".equals(flag) && content.contains("msg")) {
								JSONObject obj2 = new JSONObject(content);
								content = obj2.getString("msg");
							}
							callBack.handleErrorInfo(flag, content, cmid, upfile);
						}
					} catch (JSONException e) {
						callBack.error(1007,cmid,upfile);
						e.printStackTrace();
					}
				}
				super.handleMessage(msg);
			}
		}, url, buildParamList(logiuid, tuid, width, height, upfile, encpass));
	}

	// 封装参数键值对
	private List<NameValuePair> buildParamList(String logiuid, String tuid,
			String width, String height, String upfile, String encpass) {
		List<NameValuePair> paramList = HttpParamUtils.getBaseParamList();
		// The key strings decide what is sent, not the variable names. nvpTuid holds logiuid and
		// nvpPart holds tuid.
		NameValuePair nvpTuid = new BasicNameValuePair("logiuid", logiuid);
		NameValuePair nvpWidth = new BasicNameValuePair("width", width);
		NameValuePair nvpHeight = new BasicNameValuePair("height", height);
		NameValuePair nvpPart = new BasicNameValuePair("tuid", tuid);
		NameValuePair nvpUpfile1 = new BasicNameValuePair("upfile", upfile);
		NameValuePair nvpEncpass = new BasicNameValuePair("encpass", encpass);
		paramList.add(nvpTuid);
		paramList.add(nvpWidth);
		paramList.add(nvpHeight);
		paramList.add(nvpPart);
		paramList.add(nvpUpfile1);
		paramList.add(nvpEncpass);
		return paramList;
	}

	public interface CallBack {

		void result(ImPicResultBean imPicResultBean);

		void handleErrorInfo(String code, String message, String cmid, String upfile);

		void error(int code, String cmid, String upfile);

	}

}
