/*
 * Extracts the totalNum value from a message's content object and forwards it as a string to the
 * radio listener after the base callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:更新公会热度
 *
 */

public class UpdateConsortiaReDuManager extends CommonMessageBeanManager<String, RadioMsgListener> {

	@Override
	public String onProcessMessageBean(JSONObject jsonObject, int msgType) throws JSONException {
		// getJSONObject throws JSONException if content is missing or is not an object, and
		// getString throws if totalNum is absent.
		JSONObject contentObject = jsonObject.getJSONObject("content");
		return contentObject.getString("totalNum");
	}
	
	@Override
	public void processCallBack(String totalNum, RadioMsgListener radioMsgListener) {
		super.processCallBack(totalNum, radioMsgListener);
		radioMsgListener.updateConsortiaReDu(totalNum);
	}

}
