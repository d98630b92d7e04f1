package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A handler of the public message table: its results go to the chat callbacks. Subclasses
 * parse in processMessageBean(JSONObject, int).
 */
public class MessageBeanManager<T> extends CommonMessageBeanManager<T, ChatMsgSocketCallBack> {

    public T processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        return null;
    }

    @Override
    public T onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        return processMessageBean(jObj, typeId);
    }

    @Override
    public void processCallBack(T message, ChatMsgSocketCallBack callback) {
    }
}
