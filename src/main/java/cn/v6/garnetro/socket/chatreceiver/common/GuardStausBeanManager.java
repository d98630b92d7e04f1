/*
 * Parses guard status from content into a GuardStausBean and passes it to each chat callback's
 * guard display handler.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.GuardStausBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 518: guard status.
 */
public class GuardStausBeanManager extends MessageBeanManager<GuardStausBean> {

    @Override
    public GuardStausBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Missing content makes getString throw JSONException before any callback is reached.
        return JsonParseUtils.json2Obj(jObj.getString("content"), GuardStausBean.class);
    }

    @Override
    public void processCallBack(GuardStausBean message, ChatMsgSocketCallBack callback) {
        callback.onRececiveGuardShow(message);
    }
}
