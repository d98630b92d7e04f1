/*
 * Passes a battle-finish message's content text straight to a single battle callback.
 */
package cn.v6.garnetro.socket.chatreceiver.changzhan;

import cn.v6.garnetro.socket.chat.ChangzhanSocketCallBack;
import cn.v6.garnetro.v6library.bean.MessageBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 117: a battle finished (content passed as text).
 */
public class ChangzhanFinishManager extends ChangzhanMessageManager<MessageBean> {

    @Override
    public void processMessageBean(JSONObject jObj, int typeId, ChangzhanSocketCallBack callBack) throws JSONException {
        // No callback means the message is ignored; optString below would not throw on missing
        // content anyway.
        if (callBack == null) {
            return;
        }
        callBack.onChangzhanFinish(jObj.optString("content"));
    }
}
