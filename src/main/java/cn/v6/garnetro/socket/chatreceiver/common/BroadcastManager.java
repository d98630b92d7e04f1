/*
 * Parses a broadcast from content and hands the resulting bean to each chat callback.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.BroadcastBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 138: broadcast.
 */
public class BroadcastManager extends MessageBeanManager<BroadcastBean> {

    @Override
    public BroadcastBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Invoked via onProcessMessageBean in MessageBeanManager; a missing content raises
        // JSONException before callbacks run.
        return JsonParseUtils.json2Obj(jObj.getString("content"), BroadcastBean.class);
    }

    @Override
    public void processCallBack(BroadcastBean message, ChatMsgSocketCallBack callback) {
        callback.onRececiveBroadcast(message);
    }
}
