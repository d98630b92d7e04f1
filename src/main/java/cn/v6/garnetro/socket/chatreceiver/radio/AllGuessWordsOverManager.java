/*
 * Turns a radio socket message into an AllGuessWordsOverBean and hands it to the radio listener.
 * onProcessMessageBean parses the JSON text through JsonFormatUtils, passing isAll through
 * unchanged. processCallBack then runs the base-class callback before calling
 * receiveAllGuessWordsOver.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import android.util.Log;

import cn.v6.garnetro.bean.AllGuessWordsOverBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AllGuessWordsOverManager extends CommonMessageBeanManager<AllGuessWordsOverBean, RadioMsgListener> {

	@Override
	public AllGuessWordsOverBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
        // Logs the whole raw message at error level on every call, before any parsing happens.
        Log.e("我的消息","所有人结束 -- " + jsonObject.toString());
		return JsonFormatUtils.formatMessageBean(jsonObject.toString(), isAll, AllGuessWordsOverBean.class);
	}

	@Override
	public void processCallBack(AllGuessWordsOverBean bean, RadioMsgListener msgListener) {
		super.processCallBack(bean, msgListener);
		msgListener.receiveAllGuessWordsOver(bean);
	}
}
