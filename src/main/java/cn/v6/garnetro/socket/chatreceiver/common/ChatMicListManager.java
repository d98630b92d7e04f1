/*
 * Parses the mic list from content into a ChatMicBean and passes it to each chat callback as
 * main-mic data.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.ChatMicBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 301: mic list.
 */
public class ChatMicListManager extends MessageBeanManager<ChatMicBean> {

    @Override
    public ChatMicBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // A parse failure here throws before the callback loop, so no callback receives a bean for
        // this message.
        return JsonParseUtils.json2Obj(jObj.getString("content"), ChatMicBean.class);
    }

    @Override
    public void processCallBack(ChatMicBean message, ChatMsgSocketCallBack callback) {
        callback.onReceiveMainMic(message);
    }
}
