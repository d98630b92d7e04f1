/*
 * Turns a private chat socket message into a chat-list entry in two steps. processMessageBean
 * parses it into a PublicChatBean and converts that into a RoommsgBean. processCallBack then
 * passes that bean, after a style pass, to the chat callback's private list.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.socket.RoommsgBeanFormatUtils;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.bean.PublicChatBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 107: a private chat message; it has the shape of a public chat message and goes to the
 * private chat list.
 */
public class PrivateChatBeanManager extends MessageBeanManager<RoommsgBean> {

    @Override
    public RoommsgBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // The whole message object is turned back into text and formatted together with typeId,
        // not just its content field.
        PublicChatBean bean = JsonFormatUtils.formatMessageBean(jObj.toString(), typeId, PublicChatBean.class);
        return RoommsgBeanFormatUtils.formatFromPublicChatBean(bean);
    }

    @Override
    public void processCallBack(RoommsgBean message, ChatMsgSocketCallBack callback) {
        // The callback gets what chatStyleHandle returns for the message, not the converted bean
        // as it is.
        callback.onNotifyPrivateDataSetChanged(LiveRoomChatStyleUtils.chatStyleHandle(message));
    }
}
