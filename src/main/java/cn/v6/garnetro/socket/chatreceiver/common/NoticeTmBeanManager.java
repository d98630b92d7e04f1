/*
 * Parses a room notification from content into a NoticeTmBean and delivers it to each chat
 * callback.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.NoticeTmBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 416: room notification.
 */
public class NoticeTmBeanManager extends MessageBeanManager<NoticeTmBean> {

    @Override
    public NoticeTmBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Reached via onProcessMessageBean; getString throws JSONException without content,
        // skipping all callbacks.
        return JsonParseUtils.json2Obj(jObj.getString("content"), NoticeTmBean.class);
    }

    @Override
    public void processCallBack(NoticeTmBean message, ChatMsgSocketCallBack callback) {
        callback.onReceiveNoticeTm(message);
    }
}
