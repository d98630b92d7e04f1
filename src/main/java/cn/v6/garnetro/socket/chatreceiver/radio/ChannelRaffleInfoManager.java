/*
 * Converts a radio socket message into a ChannelRaffleInfoBean and passes it to the listener's
 * receiveChannelRaffleInfo after the base-class callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.radio.ChannelRaffleInfoBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelRaffleInfoManager extends CommonMessageBeanManager<ChannelRaffleInfoBean, RadioMsgListener>{
	@Override
	public ChannelRaffleInfoBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
		// Serializes the JSONObject back to text for formatMessageBean, passing isAll through
		// unchanged.
		return JsonFormatUtils.formatMessageBean(jsonObject.toString(),isAll, ChannelRaffleInfoBean.class);
	}

	@Override
	public void processCallBack(ChannelRaffleInfoBean bean, RadioMsgListener msgListener) {
		super.processCallBack(bean,msgListener);
		// Runs only after super.processCallBack has returned.
		msgListener.receiveChannelRaffleInfo(bean);
	}
}
