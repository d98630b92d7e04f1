/*
 * Notifies every call listener that a call ended, once per listener in the base class loop.
 */
package cn.v6.garnetro.socket.chatreceiver.call;

import cn.v6.garnetro.socket.chat.CallSocketListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 803: call ended.
 */
public class OldCallEndManager extends CommonMessageBeanManager<String, CallSocketListener> {

    @Override
    public String onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        return jObj.optString("content");
    }

    @Override
    public void processCallBack(String message, CallSocketListener listener) {
        // The listener method takes no argument, so message stays here and is not forwarded.
        listener.receiveOldCallEnd();
    }
}
