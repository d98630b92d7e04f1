/*
 * Extracts a user card update's content text and hands it, unparsed, to every chat callback the
 * base class loops over.
 */
package cn.v6.garnetro.socket.chatreceiver.acepartner;

import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1720/1739: user card (ticket) update; content is passed on as text.
 */
public class UserCardUpdateManager extends CommonMessageBeanManager<String, ChatMsgSocketCallBack> {

    @Override
    public String onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // optString gives an empty string rather than an exception when content is missing.
        return jObj.optString("content");
    }

    @Override
    public void processCallBack(String message, ChatMsgSocketCallBack callback) {
        callback.updateUserCard(message);
    }
}
