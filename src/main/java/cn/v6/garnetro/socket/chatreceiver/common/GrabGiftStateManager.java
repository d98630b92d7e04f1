/*
 * Parses the "content" object of a socket message into a GrabGiftEventBean tagged with the type
 * id, and signals grab-gift start or end from its state.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.GrabGiftEventBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GrabGiftStateManager extends MessageBeanManager<GrabGiftEventBean> {

    @Override
    public GrabGiftEventBean processMessageBean(JSONObject jobj, int typeId) throws JSONException {
        JSONObject content = jobj.getJSONObject("content");
        GrabGiftEventBean bean = JsonParseUtils.json2Obj(content.toString(), GrabGiftEventBean.class);
        bean.setTypeId(typeId);
        return bean;
    }

    @Override
    public void processCallBack(GrabGiftEventBean bean, ChatMsgSocketCallBack callback) {
        // Only the state "1" means start; any other value, null included, is treated as the end.
        if ("1".equals(bean.getState())) {
            callback.onGrabGiftStart(bean);
        } else {
            callback.onGrabGiftEnd(bean);
        }
    }

}
