/*
 * Parses a vote status message and notifies its listener in a single method, because
 * SocketReceiverable gets the listener together with the JSON. There is no separate callback step,
 * unlike the CommonMessageBeanManager subclasses.
 */
package cn.v6.garnetro.socket.chatreceiver.commonevent;

import cn.v6.garnetro.bean.CommonEventStatusBean;
import cn.v6.garnetro.socket.chat.CommonEventVoteMsgCallBack;
import cn.v6.garnetro.v6library.socketcore.SocketReceiverable;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1350: status of a room event vote.
 */
public class CommonEventStatusBeanManager implements SocketReceiverable<CommonEventVoteMsgCallBack> {

    @Override
    public void processMessageBean(JSONObject jObj, int typeId, CommonEventVoteMsgCallBack listener) throws JSONException {
        // getString throws JSONException when content is missing, so the listener is not called
        // then.
        CommonEventStatusBean bean = JsonParseUtils.json2Obj(jObj.getString("content"), CommonEventStatusBean.class);
        listener.onCommonEventStatusUpdate(bean);
    }
}
