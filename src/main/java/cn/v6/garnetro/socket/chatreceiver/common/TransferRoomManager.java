/*
 * Parses the content field into a RoomInfo for the room being moved to and passes it unchanged to
 * the chat callback's room transfer method.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.bean.RoomInfo;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 106: the room moves to another room (content: the new room info).
 */
public class TransferRoomManager extends MessageBeanManager<RoomInfo> {

    @Override
    public RoomInfo processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException when content is missing, so parsing stops before
        // onTransferRoom could be reached.
        return JsonParseUtils.json2Obj(jObj.getString("content"), RoomInfo.class);
    }

    @Override
    public void processCallBack(RoomInfo message, ChatMsgSocketCallBack callback) {
        callback.onTransferRoom(message);
    }
}
