/*
 * Parses the room's live state from content into a LiveStateBean and delivers it to every chat
 * callback.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.LiveStateBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 105: live state of the room.
 */
public class LiveStateBeanManager extends MessageBeanManager<LiveStateBean> {

    @Override
    public LiveStateBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Parsed once per message; every callback then receives this same bean instance.
        return JsonParseUtils.json2Obj(jObj.getString("content"), LiveStateBean.class);
    }

    @Override
    public void processCallBack(LiveStateBean message, ChatMsgSocketCallBack callback) {
        callback.onLiveStateReceive(message);
    }
}
