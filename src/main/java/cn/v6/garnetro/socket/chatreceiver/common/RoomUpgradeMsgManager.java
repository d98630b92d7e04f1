/*
 * Parses the content field into a RoomUpgradeMsg bean and hands it unchanged to the chat
 * callback's upgrade handler; parsing and delivery are separate overrides sharing one message
 * type.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.RoomUpgradeMsg;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 124: room upgrade message.
 */
public class RoomUpgradeMsgManager extends MessageBeanManager<RoomUpgradeMsg> {

    @Override
    public RoomUpgradeMsg processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // A missing content field makes getString throw JSONException here.
        return JsonParseUtils.json2Obj(jObj.getString("content"), RoomUpgradeMsg.class);
    }

    @Override
    public void processCallBack(RoomUpgradeMsg message, ChatMsgSocketCallBack callback) {
        callback.handlerUpgradeMessage(message);
    }
}
