/*
 * Parses a socket message into a CurMicGuessWordOverBean and forwards it to
 * receiveCurMicGuessWordsOver after the base-class callback runs.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import android.util.Log;

import cn.v6.garnetro.bean.CurMicGuessWordOverBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GuessWordsCurMicOverManager extends CommonMessageBeanManager<CurMicGuessWordOverBean, RadioMsgListener> {

	@Override
	public CurMicGuessWordOverBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
        // Logs the entire raw message at error level each time, before parsing.
        Log.e("我的消息","结束一人 -- " + jsonObject.toString());
		// Re-serializes the JSONObject and forwards isAll unchanged to the formatter.
		return JsonFormatUtils.formatMessageBean(jsonObject.toString(), isAll, CurMicGuessWordOverBean.class);
	}

	@Override
	public void processCallBack(CurMicGuessWordOverBean bean, RadioMsgListener msgListener) {
		super.processCallBack(bean, msgListener);
		// Notified only after super.processCallBack returns.
		msgListener.receiveCurMicGuessWordsOver(bean);
	}
}
