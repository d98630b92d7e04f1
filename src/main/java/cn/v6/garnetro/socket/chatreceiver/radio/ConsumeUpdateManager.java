/*
 * Parses a radio socket message into the shared library's ConsumeUpdateBean and forwards it
 * through receiveConsumeUpdate after the base-class callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.bean.ConsumeUpdateBean;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeUpdateManager extends CommonMessageBeanManager<ConsumeUpdateBean, RadioMsgListener>{
	@Override
	public ConsumeUpdateBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
		// Re-serializes the JSONObject to text and forwards isAll unchanged to the generic
		// formatter.
		return JsonFormatUtils.formatMessageBean(jsonObject.toString(),isAll, ConsumeUpdateBean.class);
	}

	@Override
	public void processCallBack(ConsumeUpdateBean bean, RadioMsgListener msgListener) {
		super.processCallBack(bean,msgListener);
		// Called second, after the base handling.
		msgListener.receiveConsumeUpdate(bean);
	}
}
