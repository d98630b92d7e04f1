/*
 * Parses a checkpoint question from content once per message and delivers the same bean to every
 * checkpoint listener through the base class loop.
 */
package cn.v6.garnetro.socket.chatreceiver.checkpoint;

import cn.v6.garnetro.bean.CheckpointQuestionBean;
import cn.v6.garnetro.socket.chat.CheckpointListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1805: checkpoint question.
 */
public class CheckpointQuestionManager extends CommonMessageBeanManager<CheckpointQuestionBean, CheckpointListener> {

    @Override
    public CheckpointQuestionBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException on missing content, ending the message before any
        // listener is called.
        return JsonParseUtils.json2Obj(jObj.getString("content"), CheckpointQuestionBean.class);
    }

    @Override
    public void processCallBack(CheckpointQuestionBean message, CheckpointListener listener) {
        listener.onCheckpointQuestion(message);
    }
}
