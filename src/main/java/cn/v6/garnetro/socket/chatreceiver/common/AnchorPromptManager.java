/*
 * Parses an anchor prompt from content and passes the bean to each chat callback's anchor prompt
 * handler.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.AnchorPrompt;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 163: prompt to the anchor.
 */
public class AnchorPromptManager extends MessageBeanManager<AnchorPrompt> {

    @Override
    public AnchorPrompt processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Called by the base onProcessMessageBean; getString throws JSONException if content is
        // absent, so no callback runs.
        return JsonParseUtils.json2Obj(jObj.getString("content"), AnchorPrompt.class);
    }

    @Override
    public void processCallBack(AnchorPrompt message, ChatMsgSocketCallBack callback) {
        callback.handlerAnchorPrompt(message);
    }
}
