/*
 * Fetches share text for a given share type and user from a remote endpoint and hands the outcome
 * to a caller-supplied CallBack. getShareContents builds the request URL and parameters, then
 * sends an asynchronous request whose reply arrives in an anonymous Handler. That Handler parses
 * the JSON and routes it to exactly one of the three callback methods: success, server-reported
 * error, or a numeric local error code.
 */
package cn.v6.garnetro.v6library.engine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.ShareContentsBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class ShareContentsEngine{
	protected static final String TAG = "ShareContentsEngine";
	CallBack callback;
	
	public ShareContentsEngine(CallBack callback){
		this.callback = callback;
	}

	
	/**
	 * The padapi, stype and uid pairs go into the URL query string, while encpass travels only in
	 * the parameter list passed to sendAsyncRequest.
	 */
	public void getShareContents(String encpass, String stype, String uid) {
		
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		List baseParamsList = HttpParamUtils.getBaseParamList();
		NameValuePair padapi = new BasicNameValuePair("padapi", "system-shareContents.php");
		NameValuePair stypeValuePair = new BasicNameValuePair("stype", stype);
		NameValuePair uidValuePair = new BasicNameValuePair("uid", uid);
		NameValuePair encpassValuePair = new BasicNameValuePair("encpass", encpass);
		paramsList.add(padapi);
		paramsList.add(stypeValuePair);
		paramsList.add(uidValuePair);
		// encpass joins the base parameters rather than paramsList, so it never appears in the
		// built URL.
		baseParamsList.add(encpassValuePair);
		String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, paramsList);

		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler() {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						Bundle bundle = msg.getData();
						String result = bundle.getString("result");

						// A literal "fail" result means the request itself failed, reported as
						// error 1006 without any parsing.
						if (!"fail".equals(result)) {
							try {
								JSONObject json = new JSONObject(result);
								String flag = json.getString("flag");
								// Only flag "001" counts as success; any other flag sends the
								// plain-string content field to handleErrorInfo.
								if ("001".equals(flag)) {
									JSONObject contentJson = json.getJSONObject("content");
									String title = contentJson.getString("title");
									String contents = contentJson.getString("contents");
									// throws if the stype field is missing
									contentJson.getString("stype");
									
									ShareContentsBean bean = new ShareContentsBean();
									bean.setTitle(title);
									bean.setContents(contents);
									callback.result(bean);
								} else {
									String content = json.getString("content");
									callback.handleErrorInfo(flag,content);
								}
							} catch (JSONException e) {
								// Code 1007 covers any JSON problem, including missing title,
								// contents, stype, flag or content.
								callback.error(1007);
								e.printStackTrace();
							}
						} else {
							callback.error(1006);
						}
					}
				}, url, baseParamsList);
	}
	
	
	
	public interface CallBack{
		void result(ShareContentsBean bean);
		void error(int error);
		void handleErrorInfo(String flag, String content);
	}
}
