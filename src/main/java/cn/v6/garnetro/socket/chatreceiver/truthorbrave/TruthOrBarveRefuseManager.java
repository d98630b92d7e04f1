/*
 * Reads the content field as plain text and forwards it unchanged to the truth-or-brave callback's
 * refuse method, without parsing.
 */
package cn.v6.garnetro.socket.chatreceiver.truthorbrave;

import cn.v6.garnetro.socket.chat.TruthOrBraveCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1816: refused (content: the uid).
 */
public class TruthOrBarveRefuseManager extends CommonMessageBeanManager<String, TruthOrBraveCallBack> {

    @Override
    public String onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // optString does not throw on a missing content, so this handler never fails at this step.
        return jObj.optString("content");
    }

    @Override
    public void processCallBack(String message, TruthOrBraveCallBack listener) {
        listener.receiveTruthOrBarveRefuse(message);
    }
}
