/*
 * Parses a radio socket message into a RadioGameResultBean, the same bean type RadioGameManager
 * uses, but routes it to receiveDragonBall instead.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DragonBallManager extends CommonMessageBeanManager<RadioGameResultBean, RadioMsgListener> {

	@Override
	public RadioGameResultBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
		// Passes the JSONObject directly rather than as text.
		return JsonFormatUtils.formatMessageBean(jsonObject, isAll, RadioGameResultBean.class);
	}
	
	@Override
	public void processCallBack(RadioGameResultBean bean, RadioMsgListener msgListener) {
		// Calls only the listener; super.processCallBack is not invoked here.
		msgListener.receiveDragonBall(bean);
	}
}
