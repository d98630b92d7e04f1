/*
 * Parses the final-round user list from content and passes it to a single battle callback.
 */
package cn.v6.garnetro.socket.chatreceiver.changzhan;

import cn.v6.garnetro.bean.ChangzhanFinalUsersBean;
import cn.v6.garnetro.socket.chat.ChangzhanSocketCallBack;
import cn.v6.garnetro.v6library.bean.MessageBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 129: final round users.
 */
public class ChangzhanFinalManager extends ChangzhanMessageManager<MessageBean> {

    @Override
    public void processMessageBean(JSONObject jObj, int typeId, ChangzhanSocketCallBack callBack) throws JSONException {
        // The null check runs before getString, so with no callback a missing content does not
        // throw.
        if (callBack == null) {
            return;
        }
        callBack.onChangzhanFinal(JsonParseUtils.json2Obj(jObj.getString("content"), ChangzhanFinalUsersBean.class));
    }
}
