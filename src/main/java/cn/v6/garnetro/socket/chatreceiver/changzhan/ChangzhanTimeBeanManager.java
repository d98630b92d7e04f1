/*
 * Parses the battle count-down from content into a ChangzhanTimeBean and hands it to one battle
 * callback.
 */
package cn.v6.garnetro.socket.chatreceiver.changzhan;

import cn.v6.garnetro.bean.ChangzhanTimeBean;
import cn.v6.garnetro.socket.chat.ChangzhanSocketCallBack;
import cn.v6.garnetro.v6library.bean.MessageBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 119: battle count-down.
 */
public class ChangzhanTimeBeanManager extends ChangzhanMessageManager<MessageBean> {

    @Override
    public void processMessageBean(JSONObject jObj, int typeId, ChangzhanSocketCallBack callBack) throws JSONException {
        // Returning early here also avoids parsing, so no JSONException can arise without a
        // callback.
        if (callBack == null) {
            return;
        }
        callBack.onChangzhanTime(JsonParseUtils.json2Obj(jObj.getString("content"), ChangzhanTimeBean.class));
    }
}
