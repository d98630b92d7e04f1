/*
 * Turns a channel system message into a chat-styled room message for the radio listener.
 * onProcessMessageBean logs the raw JSON and parses it into a RadioChannelSystemMessageSocketBean.
 * processCallBack skips the base-class callback. It reformats the bean's content, applies the chat
 * style and hands the result to receiveChannelSystemMessage.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.radio.RadioChannelSystemMessageSocketBean;
import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.socket.RoommsgBeanFormatUtils;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间系统消息 3314
 */

public class RadioChannelSystemMessageManager extends CommonMessageBeanManager<RadioChannelSystemMessageSocketBean,
        RadioMsgListener> {
    @Override
    public RadioChannelSystemMessageSocketBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
        // Logs the message at info level under the radio_dev tag; the JSONObject is concatenated
        // as its string form.
        LogUtils.i("radio_dev","3314消息  RadioChannelSystemMessageManager："+jsonObject);
        return JsonFormatUtils.formatMessageBean(jsonObject.toString(), isAll, RadioChannelSystemMessageSocketBean.class);
    }

    @Override
    public void processCallBack(RadioChannelSystemMessageSocketBean bean, RadioMsgListener msgListener) {
        // Steps run inside out: getContent is formatted by RoommsgBeanFormatUtils, the result goes
        // through chatStyleHandle, then to the listener. A null bean skips formatting and hands
        // null to chatStyleHandle.
        msgListener.receiveChannelSystemMessage(LiveRoomChatStyleUtils.chatStyleHandle(bean != null
                ? RoommsgBeanFormatUtils.fromatChannelSystemMessageBean(bean.getContent()) : null));
    }
}
