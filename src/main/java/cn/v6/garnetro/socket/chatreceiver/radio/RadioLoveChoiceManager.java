/*
 * Reads the content field of a love-choice message as a JSON array string and turns it into a list
 * of BlindDateLoveChoice. processCallBack then passes that list to the radio listener after the
 * base callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.BlindDateLoveChoice;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioLoveChoiceManager extends CommonMessageBeanManager<List<BlindDateLoveChoice>, RadioMsgListener> {

	@Override
	public List<BlindDateLoveChoice> onProcessMessageBean(JSONObject jsonObject, int msgType) throws JSONException {
		// If content is absent, getString throws JSONException and no list is built for this
		// message.
		String s = jsonObject.getString("content");
		// The anonymous TypeToken subclass keeps the element type at runtime, so the parser
		// targets List<BlindDateLoveChoice> rather than an erased List.
		return JsonParseUtils.json2List(s, new TypeToken<List<BlindDateLoveChoice>>(){}.getType());
	}
	
	@Override
	public void processCallBack(List<BlindDateLoveChoice> param, RadioMsgListener listener) {
		super.processCallBack(param, listener);
		listener.receiveRadioLoveChoice(param);
	}

}
