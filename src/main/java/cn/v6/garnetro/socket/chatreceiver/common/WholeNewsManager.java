/*
 * Parses the content field into a WholeNewsBean and passes it unchanged to the chat callback's
 * news update method, with parsing and delivery in separate overrides.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.WholeNewsBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1818: whole-site news.
 */
public class WholeNewsManager extends MessageBeanManager<WholeNewsBean> {

    @Override
    public WholeNewsBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException when content is absent; typeId is not used.
        return JsonParseUtils.json2Obj(jObj.getString("content"), WholeNewsBean.class);
    }

    @Override
    public void processCallBack(WholeNewsBean message, ChatMsgSocketCallBack callback) {
        callback.updateWholeNews(message);
    }
}
