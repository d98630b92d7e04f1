/*
 * Turns a checkpoint answer result into a CheckpointResultBean and passes it to each checkpoint
 * listener as an answer event.
 */
package cn.v6.garnetro.socket.chatreceiver.checkpoint;

import cn.v6.garnetro.bean.CheckpointResultBean;
import cn.v6.garnetro.socket.chat.CheckpointListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1807: checkpoint answer result.
 */
public class CheckpointResultManager extends CommonMessageBeanManager<CheckpointResultBean, CheckpointListener> {

    @Override
    public CheckpointResultBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Parsing happens before the listener loop, so a parse failure reaches no listener.
        return JsonParseUtils.json2Obj(jObj.getString("content"), CheckpointResultBean.class);
    }

    @Override
    public void processCallBack(CheckpointResultBean message, CheckpointListener listener) {
        // All listeners get the same bean instance from one parse.
        listener.onCheckpointAnswer(message);
    }
}
