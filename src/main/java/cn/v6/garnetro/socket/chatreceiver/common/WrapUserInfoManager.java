/*
 * Parses the content field into a WrapUserInfo bean and passes it unchanged to the chat callback's
 * full chat list method, in two overrides that share the bean type.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.WrapUserInfo;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 407: user list of the room.
 */
public class WrapUserInfoManager extends MessageBeanManager<WrapUserInfo> {

    @Override
    public WrapUserInfo processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // A missing content field makes getString throw JSONException before json2Obj runs.
        return JsonParseUtils.json2Obj(jObj.getString("content"), WrapUserInfo.class);
    }

    @Override
    public void processCallBack(WrapUserInfo message, ChatMsgSocketCallBack callback) {
        callback.onReceiveAllChatList(message);
    }
}
