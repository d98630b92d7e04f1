/*
 * Handles a gift counter close message; the content text is read but the callback takes no
 * argument, so only the fact that the message arrived matters.
 */
package cn.v6.garnetro.socket.chatreceiver.giftcounter;

import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 417: gift counter closed.
 */
public class GiftCounterCloseManager extends CommonMessageBeanManager<String, ChatMsgSocketCallBack> {

    @Override
    public String onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // optString does not throw on a missing content; the value is returned but never used by
        // processCallBack.
        return jObj.optString("content");
    }

    @Override
    public void processCallBack(String message, ChatMsgSocketCallBack callback) {
        callback.closeGiftCounter();
    }
}
