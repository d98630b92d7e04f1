/*
 * Parses a live type change from content into a CallStateBean and passes it to each chat callback.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.CallStateBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 815: live type (call state) changed.
 */
public class LiveTypeChangeManager extends MessageBeanManager<CallStateBean> {

    @Override
    public CallStateBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // A missing content key throws JSONException here, so no callback is told of the change.
        return JsonParseUtils.json2Obj(jObj.getString("content"), CallStateBean.class);
    }

    @Override
    public void processCallBack(CallStateBean message, ChatMsgSocketCallBack callback) {
        callback.onLiveTypeChangeReceive(message);
    }
}
