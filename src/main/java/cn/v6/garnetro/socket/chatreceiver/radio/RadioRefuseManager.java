/*
 * Reads the refusal reason from the content field as plain text and forwards it unchanged to the
 * radio listener.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 904: public chat refused (content: the reason).
 */
public class RadioRefuseManager extends CommonMessageBeanManager<String, RadioMsgListener> {

    @Override
    public String onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // optString does not throw on a missing content, unlike the getString used in the
        // bean-parsing radio handlers.
        return jObj.optString("content");
    }

    @Override
    public void processCallBack(String message, RadioMsgListener listener) {
        listener.receiveRadioRefuse(message);
    }
}
