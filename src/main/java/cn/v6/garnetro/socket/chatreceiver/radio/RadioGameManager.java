/*
 * Parses a radio game message into a RadioGameResultBean and delivers it to receiveRadioGame,
 * skipping the base-class callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioGameManager extends CommonMessageBeanManager<RadioGameResultBean, RadioMsgListener> {

	@Override
	public RadioGameResultBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
		// Hands the JSONObject itself to formatMessageBean, with isAll passed through.
		return JsonFormatUtils.formatMessageBean(jsonObject, isAll, RadioGameResultBean.class);
	}

	@Override
	public void processCallBack(RadioGameResultBean bean, RadioMsgListener msgListener) {
		// Only the listener is called; super.processCallBack is not.
		msgListener.receiveRadioGame(bean);
	}
}
