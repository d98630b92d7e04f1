/*
 * Defines a handler, generic over a MessageBean type, that takes a parsed socket JSON object, its
 * type id and a ChangzhanSocketCallBack, and returns at once on a null callback.
 */
package cn.v6.garnetro.socket.chatreceiver.changzhan;

import cn.v6.garnetro.socket.chat.ChangzhanSocketCallBack;
import cn.v6.garnetro.v6library.bean.MessageBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangzhanMessageManager<T extends MessageBean> {

    public void processMessageBean(JSONObject jObj, int typeId, ChangzhanSocketCallBack callBack) throws JSONException {
        if (callBack == null) {
            return;
        }
    }
}
