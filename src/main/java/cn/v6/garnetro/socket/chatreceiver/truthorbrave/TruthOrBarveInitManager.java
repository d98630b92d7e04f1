/*
 * Reads the content field as plain text and forwards it unchanged to the truth-or-brave callback's
 * init method; the text is not parsed here.
 */
package cn.v6.garnetro.socket.chatreceiver.truthorbrave;

import cn.v6.garnetro.socket.chat.TruthOrBraveCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1811: truth-or-brave game started (content passed as text).
 */
public class TruthOrBarveInitManager extends CommonMessageBeanManager<String, TruthOrBraveCallBack> {

    @Override
    public String onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // optString does not throw on a missing content, unlike getString in the vote handlers.
        return jObj.optString("content");
    }

    @Override
    public void processCallBack(String message, TruthOrBraveCallBack listener) {
        listener.receiveTruthOrBarveInit(message);
    }
}
