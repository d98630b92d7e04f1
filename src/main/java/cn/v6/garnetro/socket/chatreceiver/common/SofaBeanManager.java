/*
 * Parses the whole socket JSON object into a SocketRoomMessageSofaBean tagged with the type id,
 * and passes only its content to onSofaUpdated.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.SocketRoomMessageSofaBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 沙发信息同步
 *
 */
public class SofaBeanManager extends MessageBeanManager<SocketRoomMessageSofaBean> {

    @Override
    public SocketRoomMessageSofaBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Logging happens before parsing, so the raw text is recorded whatever the parse yields.
        LogUtils.d("SofaBeanManager", "socket_sofa: " + jObj);
        SocketRoomMessageSofaBean sofaBean = JsonParseUtils.json2Obj(jObj.toString(), SocketRoomMessageSofaBean.class);
        sofaBean.setTypeId(typeId);
        return sofaBean;
    }

    @Override
    public void processCallBack(SocketRoomMessageSofaBean sofaBean, ChatMsgSocketCallBack callback) {
        // Only getContent() reaches the callback; the type id set on the bean is not passed on.
        callback.onSofaUpdated(sofaBean.getContent());
    }

}
