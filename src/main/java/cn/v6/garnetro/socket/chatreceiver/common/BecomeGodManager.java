/*
 * Turns a become-god message's content into a BecomeGodBean and forwards it to each chat callback.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.BecomeGodBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 430: a user became god.
 */
public class BecomeGodManager extends MessageBeanManager<BecomeGodBean> {

    @Override
    public BecomeGodBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // The bean is parsed once per message and the same instance goes to every callback.
        return JsonParseUtils.json2Obj(jObj.getString("content"), BecomeGodBean.class);
    }

    @Override
    public void processCallBack(BecomeGodBean message, ChatMsgSocketCallBack callback) {
        callback.onRececiveBecomeGod(message);
    }
}
