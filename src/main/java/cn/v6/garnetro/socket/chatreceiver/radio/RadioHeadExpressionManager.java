/*
 * Parses a head expression socket message into a RadioHeadExpressionBean and forwards it straight
 * to receiveHeadExpression, without running the base-class callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioHeadExpressionBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioHeadExpressionManager extends CommonMessageBeanManager<RadioHeadExpressionBean, RadioMsgListener> {

	@Override
	public RadioHeadExpressionBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
		// Passes the JSONObject directly rather than its string form, forwarding isAll unchanged.
		return JsonFormatUtils.formatMessageBean(jsonObject, isAll, RadioHeadExpressionBean.class);
	}
	
	@Override
	public void processCallBack(RadioHeadExpressionBean bean, RadioMsgListener msgListener) {
		// No base-class step precedes this call.
		msgListener.receiveHeadExpression(bean);
	}

}
