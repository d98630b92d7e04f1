/*
 * Requests the interactive message list and the new-message count for the logged-in user. Results
 * go to two optional callbacks set beforehand. Both requests put padapi into the base parameter
 * map, put logiuid and encpass into a second map, and post through RequestHelper. On success the
 * "content" object is mapped to a bean and passed to onNext when the flag is "001", and to
 * onServerError otherwise. JSON errors and transport errors both go to onSystemError.
 */
package cn.v6.garnetro.engine;

import cn.v6.garnetro.bean.InteractiveMessageNumBean;
import cn.v6.garnetro.bean.WrapInteractiveMessageBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心
 */
public class InteractiveMessageEngine{

	/**
	 * Read when the response arrives, not when the request is sent. A callback set or cleared in
	 * between is the one that gets the result, and null discards it.
	 */
	SimpleCancleableImpl<WrapInteractiveMessageBean> messageCallBack;
	public void setMessageCallBack(SimpleCancleableImpl<WrapInteractiveMessageBean> messageCallBack) {
		this.messageCallBack = messageCallBack;
	}

	SimpleCancleableImpl<InteractiveMessageNumBean> messageCountCallBack;
	public void setMessageCountCallBack(SimpleCancleableImpl<InteractiveMessageNumBean> messageCountCallBack) {
		this.messageCountCallBack = messageCountCallBack;
	}

	public void getInteractiveMessage(int p){
		Map<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
		baseParamMap.put("padapi", "coop-mobile-mvideomessage_get.php");
		// Page index is sent as its decimal string, so p=2 becomes "2".
		baseParamMap.put("p", String.valueOf(p));
		// Login uid and encpass travel in a map separate from the base parameters and padapi.
		Map<String,String> map = new HashMap<>();
		map.put("logiuid", UserInfoUtils.getLoginUID());
		map.put("encpass", Provider.readEncpass());
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
			@Override
			public void onSucceed(String jsonStr) {
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					// Content must be a JSON object before the flag is checked. A reply whose
					// content is plain text throws here and reaches onSystemError instead of
					// onServerError.
					JSONObject contentObj = jsonObject.getJSONObject("content");
					String flag = jsonObject.getString("flag");
					if ("001".equals(flag)){
						WrapInteractiveMessageBean messageBean = JsonParseUtils.json2Obj(contentObj.toString(), WrapInteractiveMessageBean.class);
						if (messageCallBack!=null){
							messageCallBack.onNext(messageBean);
						}
					}else {
						// The server error carries the content object serialized back to JSON
						// text.
						if (messageCallBack!=null)
							messageCallBack.onServerError(flag,contentObj.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (messageCallBack!=null)
						messageCallBack.onSystemError(e);
				}
			}

			@Override
			public void error(Throwable throwable) {
				if (messageCallBack!=null)
					messageCallBack.onSystemError(throwable);
			}
		},
				UrlStrs.URL_INDEX_INFO,
				baseParamMap,map);
	}

	/**
	 * Same flow as getInteractiveMessage, but it uses the count endpoint, sends no page, and
	 * reports to messageCountCallBack.
	 */
	public void getInteractiveMessageNum(){
		Map<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
		baseParamMap.put("padapi", "coop-mobile-mvideonewmessage_watch.php");
		Map<String,String> map = new HashMap<>();
		map.put("logiuid", UserInfoUtils.getLoginUID());
		map.put("encpass", Provider.readEncpass());
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
			@Override
			public void onSucceed(String jsonStr) {
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					JSONObject contentObj = jsonObject.getJSONObject("content");
					String flag = jsonObject.getString("flag");
					if ("001".equals(flag)){
						// Only the "content" object is mapped, not the whole response.
						InteractiveMessageNumBean messageNumBean = JsonParseUtils.json2Obj(contentObj.toString(), InteractiveMessageNumBean.class);
						if (messageCountCallBack!=null){
							messageCountCallBack.onNext(messageNumBean);
						}
					}else {
						if (messageCountCallBack!=null)
							messageCountCallBack.onServerError(flag,contentObj.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (messageCountCallBack!=null)
						messageCountCallBack.onSystemError(e);
				}
			}

			@Override
			public void error(Throwable throwable) {
				if (messageCountCallBack!=null)
					messageCountCallBack.onSystemError(throwable);
			}
		},
				UrlStrs.URL_INDEX_INFO,
				baseParamMap,map);
	}



}
