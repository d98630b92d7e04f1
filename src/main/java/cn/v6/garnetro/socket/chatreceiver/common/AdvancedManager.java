/*
 * Parses an advanced banner from content into an AdvancedBean and delivers it to every chat
 * callback.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.AdvancedBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1726: advanced banner.
 */
public class AdvancedManager extends MessageBeanManager<AdvancedBean> {

    @Override
    public AdvancedBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Reached through MessageBeanManager.onProcessMessageBean; a missing content makes
        // getString throw before any callback runs.
        return JsonParseUtils.json2Obj(jObj.getString("content"), AdvancedBean.class);
    }

    @Override
    public void processCallBack(AdvancedBean message, ChatMsgSocketCallBack callback) {
        callback.receiveAdvanced(message);
    }
}
