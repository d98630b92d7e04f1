/*
 * Forwards the fans-list time stamp text to every chat callback without parsing it.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 414: fans list changed (content: its time stamp).
 */
public class FansListTmBeanManager extends MessageBeanManager<String> {

    @Override
    public String processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // optString returns an empty string, not an exception, when content is missing.
        return jObj.optString("content");
    }

    @Override
    public void processCallBack(String message, ChatMsgSocketCallBack callback) {
        callback.onReceiveFansTm(message);
    }
}
