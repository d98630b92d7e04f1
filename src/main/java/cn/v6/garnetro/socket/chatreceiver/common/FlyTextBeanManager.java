/*
 * Parses fly-screen text from content into a FlyTextBean and delivers it to each chat callback.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.FlyTextBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 108: fly-screen text.
 */
public class FlyTextBeanManager extends MessageBeanManager<FlyTextBean> {

    @Override
    public FlyTextBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString requires the content key; without it JSONException ends handling before any
        // callback.
        return JsonParseUtils.json2Obj(jObj.getString("content"), FlyTextBean.class);
    }

    @Override
    public void processCallBack(FlyTextBean message, ChatMsgSocketCallBack callback) {
        callback.onReceiveFlyText(message);
    }
}
