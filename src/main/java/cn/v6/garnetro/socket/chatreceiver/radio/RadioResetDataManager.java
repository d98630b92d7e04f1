/*
 * Passes a reset-data message through as its raw JSON text, which processCallBack forwards to a
 * non-null radio listener after the base callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:用作数据清除
 *
 */

public class RadioResetDataManager extends CommonMessageBeanManager<String, RadioMsgListener> {

	@Override
	public String onProcessMessageBean(JSONObject jsonObject, int msgType) throws JSONException {
		// No fields are read or checked here, so the listener receives the whole object as text.
		return jsonObject.toString();
	}
	
	@Override
	public void processCallBack(String content, RadioMsgListener radioMsgListener) {
		super.processCallBack(content, radioMsgListener);
		if (radioMsgListener != null){
			radioMsgListener.receiveResetData(content);
		}
	}
}
