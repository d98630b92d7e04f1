/*
 * Parses the checkpoint count-down from content and hands that bean to each checkpoint listener in
 * list order.
 */
package cn.v6.garnetro.socket.chatreceiver.checkpoint;

import cn.v6.garnetro.bean.CheckpointTimeBean;
import cn.v6.garnetro.socket.chat.CheckpointListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1802: checkpoint count-down.
 */
public class CheckpointTimeManager extends CommonMessageBeanManager<CheckpointTimeBean, CheckpointListener> {

    @Override
    public CheckpointTimeBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // A missing content key throws JSONException here, before the base class reaches any
        // listener.
        return JsonParseUtils.json2Obj(jObj.getString("content"), CheckpointTimeBean.class);
    }

    @Override
    public void processCallBack(CheckpointTimeBean message, CheckpointListener listener) {
        // Called once per listener with the same parsed bean.
        listener.onCheckpointTime(message);
    }
}
