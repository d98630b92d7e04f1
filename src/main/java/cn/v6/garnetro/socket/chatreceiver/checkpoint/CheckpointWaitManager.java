package cn.v6.garnetro.socket.chatreceiver.checkpoint;

import cn.v6.garnetro.socket.chat.CheckpointListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1810: the checkpoint game waits to start; the listener gets the whole message as JSON text.
 */
public class CheckpointWaitManager extends CommonMessageBeanManager<String, CheckpointListener> {

    @Override
    public String onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        return jObj.toString();
    }

    @Override
    public void processCallBack(String message, CheckpointListener listener) {
        listener.onCheckpointInit(message);
    }
}
