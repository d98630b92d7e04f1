/*
 * Reads a JSON array string from the content field and converts it into a list of RadioSecondBean.
 * The list is then delivered to the radio listener after the base callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioSecondBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:广播讨论秒杀信息管理者
 *
 */

public class RadioSecondManager extends CommonMessageBeanManager<List<RadioSecondBean>, RadioMsgListener> {

	@Override
	public List<RadioSecondBean> onProcessMessageBean(JSONObject jsonObject, int msgType) throws JSONException {
		// If the content field is missing, getString throws JSONException and no list is built for
		// that message.
		String s = jsonObject.getString("content");
		return JsonParseUtils.json2List(s, new TypeToken<List<RadioSecondBean>>(){}.getType());
	}
	
	@Override
	public void processCallBack(List<RadioSecondBean> radioSecondBeans, RadioMsgListener radioMsgListener) {
		super.processCallBack(radioSecondBeans, radioMsgListener);
		// The listener is dereferenced without a null check, so it must be non-null.
		radioMsgListener.receiveSecondBean(radioSecondBeans);
	}

}
