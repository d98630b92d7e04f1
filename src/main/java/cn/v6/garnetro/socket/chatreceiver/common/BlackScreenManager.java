/*
 * Parses a black-screen message's content into a BlackScreenBean and delivers it to every chat
 * callback.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.BlackScreenBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1725: black screen.
 */
public class BlackScreenManager extends MessageBeanManager<BlackScreenBean> {

    @Override
    public BlackScreenBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Without a content key getString throws JSONException, which propagates out and leaves
        // every callback uncalled.
        return JsonParseUtils.json2Obj(jObj.getString("content"), BlackScreenBean.class);
    }

    @Override
    public void processCallBack(BlackScreenBean message, ChatMsgSocketCallBack callback) {
        callback.receiveBlackScreen(message);
    }
}
