/*
 * Parses a radio socket message into a BlindDateStep and delivers it to receiveRadioBlindDateStep
 * once the base-class processCallBack has run.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.BlindDateStep;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BlindDateStepManager extends CommonMessageBeanManager<BlindDateStep, RadioMsgListener> {

	@Override
	public BlindDateStep onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
		// Hands the JSONObject itself to formatMessageBean rather than its string form as most
		// managers here do, and passes isAll through unchanged.
		return JsonFormatUtils.formatMessageBean(jsonObject, isAll, BlindDateStep.class);
	}
	
	@Override
	public void processCallBack(BlindDateStep bean, RadioMsgListener msgListener) {
		super.processCallBack(bean, msgListener);
		msgListener.receiveRadioBlindDateStep(bean);
	}
}
