/*
 * Parses the content field of a socket message into an UpdateGiftNumBean and hands it unchanged to
 * the chat callback, with parsing and delivery split across two overrides.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1201: stock gift numbers changed.
 */
public class UpdateGiftNumBeanManager extends MessageBeanManager<UpdateGiftNumBean> {

    @Override
    public UpdateGiftNumBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Only the content text is parsed; typeId and the other top-level fields are ignored.
        return JsonParseUtils.json2Obj(jObj.getString("content"), UpdateGiftNumBean.class);
    }

    @Override
    public void processCallBack(UpdateGiftNumBean message, ChatMsgSocketCallBack callback) {
        callback.onUpdateGiftNum(message);
    }
}
