/*
 * Parses battle status from content into a ChangzhanStatusBean for a single battle callback.
 */
package cn.v6.garnetro.socket.chatreceiver.changzhan;

import cn.v6.garnetro.bean.ChangzhanStatusBean;
import cn.v6.garnetro.socket.chat.ChangzhanSocketCallBack;
import cn.v6.garnetro.v6library.bean.MessageBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1306: battle status.
 */
public class ChangzhanStatusManager extends ChangzhanMessageManager<MessageBean> {

    @Override
    public void processMessageBean(JSONObject jObj, int typeId, ChangzhanSocketCallBack callBack) throws JSONException {
        // Checked before parsing, so a message with no callback skips getString and its
        // JSONException on missing content.
        if (callBack == null) {
            return;
        }
        callBack.onChangzhanStatus(JsonParseUtils.json2Obj(jObj.getString("content"), ChangzhanStatusBean.class));
    }
}
