/*
 * Parses partition fireworks from content into a SuperFireworksBean and passes it to each chat
 * callback.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.SuperFireworksBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 432: partition fireworks, shown like super fireworks.
 */
public class PartitionFireworksManager extends MessageBeanManager<SuperFireworksBean> {

    @Override
    public SuperFireworksBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        return JsonParseUtils.json2Obj(jObj.getString("content"), SuperFireworksBean.class);
    }

    @Override
    public void processCallBack(SuperFireworksBean message, ChatMsgSocketCallBack callback) {
        // Only the bean is passed, not typeId, so the callback cannot tell these from other
        // onRececiveSuperFireworks calls.
        callback.onRececiveSuperFireworks(message);
    }
}
