/*
 * Parses a call-connected message's content into a bean once, then the base class passes that one
 * bean to every call listener.
 */
package cn.v6.garnetro.socket.chatreceiver.call;

import cn.v6.garnetro.bean.CallConnnectBean;
import cn.v6.garnetro.socket.chat.CallSocketListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 812: call connected.
 */
public class CallConnectManager extends CommonMessageBeanManager<CallConnnectBean, CallSocketListener> {

    @Override
    public CallConnnectBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException if content is absent, so the message fails before any
        // listener runs.
        return JsonParseUtils.json2Obj(jObj.getString("content"), CallConnnectBean.class);
    }

    @Override
    public void processCallBack(CallConnnectBean message, CallSocketListener listener) {
        listener.connectCall(message);
    }
}
