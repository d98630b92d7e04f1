/*
 * Parses a socket message into a GuessWordsOtherBean and forwards it to receiveGuessWordsOther
 * after running the base-class callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import android.util.Log;

import cn.v6.garnetro.bean.GuessWordsOtherBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GuessWordsOtherManager extends CommonMessageBeanManager<GuessWordsOtherBean, RadioMsgListener> {

	@Override
	public GuessWordsOtherBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
        // Writes the full raw message to the error log on each call, before parsing.
        Log.e("我的消息","猜词人 -- " + jsonObject.toString());
		// Serializes the JSONObject to text and forwards isAll unchanged.
		return JsonFormatUtils.formatMessageBean(jsonObject.toString(), isAll, GuessWordsOtherBean.class);
	}

	@Override
	public void processCallBack(GuessWordsOtherBean bean, RadioMsgListener msgListener) {
		super.processCallBack(bean, msgListener);
		// Called once super.processCallBack has returned.
		msgListener.receiveGuessWordsOther(bean);
	}
}
