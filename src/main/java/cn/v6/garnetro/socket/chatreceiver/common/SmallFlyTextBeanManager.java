/*
 * Parses the content field into a SmallFlyTextBean and passes it unchanged to the chat callback,
 * with parsing and delivery split into two overrides that share the bean type.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.SmallFlyTextBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 139: small fly-screen text.
 */
public class SmallFlyTextBeanManager extends MessageBeanManager<SmallFlyTextBean> {

    @Override
    public SmallFlyTextBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // The content text is parsed on its own; other top-level fields and typeId play no part.
        return JsonParseUtils.json2Obj(jObj.getString("content"), SmallFlyTextBean.class);
    }

    @Override
    public void processCallBack(SmallFlyTextBean message, ChatMsgSocketCallBack callback) {
        callback.onReceiveSmallFlyText(message);
    }
}
