/*
 * Parses a socket message into a GuessWordsMeBean and passes it to receiveGuessWordsMe after the
 * base-class callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import android.util.Log;

import cn.v6.garnetro.bean.GuessWordsMeBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GuessWordsMeManager extends CommonMessageBeanManager<GuessWordsMeBean, RadioMsgListener> {

	@Override
	public GuessWordsMeBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
        // Logs the whole raw message at error level on every call, before it is parsed.
        Log.e("我的消息","描述人 -- " + jsonObject.toString());
		// Converts the JSONObject to text, with isAll passed through.
		return JsonFormatUtils.formatMessageBean(jsonObject.toString(), isAll, GuessWordsMeBean.class);
	}

	@Override
	public void processCallBack(GuessWordsMeBean bean, RadioMsgListener msgListener) {
		super.processCallBack(bean, msgListener);
		// Runs after the base handling.
		msgListener.receiveGuessWordsMe(bean);
	}
}
