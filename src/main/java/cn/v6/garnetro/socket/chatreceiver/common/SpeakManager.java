/*
 * Parses the content field into an AuthKeyBean and passes it unchanged to the chat callback's
 * speak state method, with parsing and delivery kept in separate overrides.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 404: speak permission changed (content: the auth key bean).
 */
public class SpeakManager extends MessageBeanManager<AuthKeyBean> {

    @Override
    public AuthKeyBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException when content is absent, so no bean is built then.
        return JsonParseUtils.json2Obj(jObj.getString("content"), AuthKeyBean.class);
    }

    @Override
    public void processCallBack(AuthKeyBean message, ChatMsgSocketCallBack callback) {
        callback.onReceiveSpeakState(message);
    }
}
