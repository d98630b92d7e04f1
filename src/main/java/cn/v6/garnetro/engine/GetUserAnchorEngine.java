/*
 * Asks the server about the logged-in user's anchor status and reports back through the CallBack
 * passed to the constructor. Both request methods append their own fields to the shared base
 * parameter list and send an async request to URL_INDEX_INFO. Each supplies a Handler that parses
 * the returned "result" string as JSON, where flag "001" means success. A result of "fail" is
 * reported as error(1006), and a JSONException as error(1007).
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GetUserAnchorEngine {
	/**
	 * Endpoint names sent as the padapi parameter: getAnchorState sends cashPadapi and
	 * getAnchorStateOfLive sends anchorPadapi.
	 */
	private String cashPadapi = "user-userCash.php";
	private String anchorPadapi = "coop-mobile-isAnchor.php";
	/**
	 * Shared by both requests and called without a null check, so the constructor argument must be
	 * non-null.
	 */
	CallBack callBack;
	
	public GetUserAnchorEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 获取当前用户是否为主播
	 */
	public void getAnchorState(){
		List<BasicNameValuePair> baseParamList = HttpParamUtils.getBaseParamList();
		baseParamList.add(new BasicNameValuePair("padapi", cashPadapi));
		baseParamList.add(new BasicNameValuePair("act", "get"));
		baseParamList.add(new BasicNameValuePair("encpass",Provider.readEncpass()));
		// The no-argument Handler binds to the calling thread's Looper, so this must be called
		// from a thread that has one, such as the main thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result =msg.getData().getString("result");
				if(!("fail").equals(result)){
					try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					if(("001").equals(flag)){ 
						//请求到正确的主播地址
						JSONObject contentJsonObject = jsonObject.getJSONObject("content");

						// optString returns "" for missing keys. Content {"url":"x"} therefore
						// reports isAnchor=false and url "x".
						String isAnchor = contentJsonObject.optString("isAnchor");
						String url = contentJsonObject.optString("url");
						callBack.result(isAnchor.equals("1"),url);
					}else{
						//服务器返回错误信息
						callBack.handleErrorInfo(flag,jsonObject.getString("content"));
					}
					
					} catch (JSONException e){
						callBack.error(1007);
						e.printStackTrace();
					} catch (Exception e) {
						// Any non-JSON exception is only printed and produces no callback.
						e.printStackTrace();
					}
				}else{
					//接口请求失败
					callBack.error(1006);
				}
			}
		}, UrlStrs.URL_INDEX_INFO, baseParamList);
	}
	/**
	 * 按指定用户查询主播状态，只回调错误信息
	 */
	public void getAnchorStateOfLive(String uid,String encpass){
		List<BasicNameValuePair> baseParamList = HttpParamUtils.getBaseParamList();
		baseParamList.add(new BasicNameValuePair("padapi", anchorPadapi));
		baseParamList.add(new BasicNameValuePair("logiuid", uid));
		baseParamList.add(new BasicNameValuePair("encpass",encpass));
		baseParamList.add(new BasicNameValuePair("av","2.5"));
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result =msg.getData().getString("result");
				if(!("fail").equals(result)){
					try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					// Content is read before the flag is checked, so a "001" reply without
					// "content" still ends in error(1007).
					String content = jsonObject.getString("content");
					// A "001" reply triggers no callback; only server errors and failures are
					// reported.
					if(!("001").equals(flag)){ 
						//服务器返回错误信息
						callBack.handleErrorInfo(flag,content);
					}
					
					} catch (JSONException e){
						callBack.error(1007);
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					//接口请求失败
					callBack.error(1006);
				}
			}
		}, UrlStrs.URL_INDEX_INFO, baseParamList);
	}
	
	public interface  CallBack{
		void result(boolean isAnchor, String url);
		/**
		 * Callers pass the server flag as the first argument and the "content" text as the second.
		 */
		void handleErrorInfo(String content,String msg);
		void error(int errorCode);
	}
}
