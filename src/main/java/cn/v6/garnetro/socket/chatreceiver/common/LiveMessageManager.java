/*
 * Parses a live warning from content into a LiveMessage and passes it to every chat callback's
 * warning handler.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.LiveMessage;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 161: live warning.
 */
public class LiveMessageManager extends MessageBeanManager<LiveMessage> {

    @Override
    public LiveMessage processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Called through MessageBeanManager.onProcessMessageBean; getString throws JSONException
        // if content is absent.
        return JsonParseUtils.json2Obj(jObj.getString("content"), LiveMessage.class);
    }

    @Override
    public void processCallBack(LiveMessage message, ChatMsgSocketCallBack callback) {
        callback.handlerLiveWarning(message);
    }
}
