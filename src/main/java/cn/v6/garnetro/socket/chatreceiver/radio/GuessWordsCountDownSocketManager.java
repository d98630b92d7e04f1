/*
 * Parses the guess-words countdown socket message into a GuessWordsCountDownBean and delivers it
 * to receiveGuessWordsCountDownBean after the base-class callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import android.util.Log;

import cn.v6.garnetro.bean.GuessWordsCountDownBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GuessWordsCountDownSocketManager extends CommonMessageBeanManager<GuessWordsCountDownBean, RadioMsgListener> {

	@Override
	public GuessWordsCountDownBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
        // Writes the full raw message to the error log on every call, ahead of parsing.
        Log.e("我的消息","倒计时 -- " + jsonObject.toString());
		// Converts the JSONObject to text and forwards isAll unchanged.
		return JsonFormatUtils.formatMessageBean(jsonObject.toString(), isAll, GuessWordsCountDownBean.class);

	}

	@Override
	public void processCallBack(GuessWordsCountDownBean bean, RadioMsgListener msgListener) {
		// The base-class step runs before the listener is notified.
		super.processCallBack(bean, msgListener);
		msgListener.receiveGuessWordsCountDownBean(bean);
	}

}
