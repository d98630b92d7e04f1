/*
 * Parses a mic-mode change message into a RadioMicModeBean. processCallBack then gives the
 * listener two things: a styled system chat message and the bean itself. The system message is
 * built from the bean's content only when its operation has a non-empty alias; otherwise null goes
 * through the chat-style step.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import android.text.TextUtils;

import cn.v6.garnetro.bean.radio.RadioMicModeBean;
import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.socket.RoommsgBeanFormatUtils;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioMicModeManager extends CommonMessageBeanManager<RadioMicModeBean,RadioMsgListener>{

	@Override
	public RadioMicModeBean onProcessMessageBean(JSONObject jsonObject,
			int msgType) throws JSONException {
		return JsonFormatUtils.formatMessageBean(jsonObject.toString(), msgType, RadioMicModeBean.class);
	}
	@Override
	public void processCallBack(RadioMicModeBean radioMicModeBean, RadioMsgListener radioMsgListener) {
		super.processCallBack(radioMicModeBean, radioMsgListener);
		// A null listener skips both the delivery and the system-message build. For example, an
		// operation whose alias is "" fails the isEmpty test, so chatStyleHandle receives null
		// while the bean is still delivered.
		if (radioMsgListener != null){
		    // a system message is only built when the operation carries an alias
            radioMsgListener.receiveMicMode(LiveRoomChatStyleUtils.chatStyleHandle(
                    radioMicModeBean.getContent().getOperation()!=null && !TextUtils.isEmpty(radioMicModeBean.getContent().getOperation().getAlias())
                            ? RoommsgBeanFormatUtils.fromatMicChangeSystemMessageBean(radioMicModeBean.getContent()) : null), radioMicModeBean);
		}
	}

}
