/*
 * Parses a lottery start message and notifies the listener in one method, since SocketReceiverable
 * receives the listener along with the JSON and has no separate callback step.
 */
package cn.v6.garnetro.socket.chatreceiver.lotterygame;

import cn.v6.garnetro.bean.LotteryGameBean;
import cn.v6.garnetro.socket.chat.LotteryGameSocketCallBack;
import cn.v6.garnetro.v6library.socketcore.SocketReceiverable;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1522: a room lottery began.
 */
public class LotteryGameBeginManager implements SocketReceiverable<LotteryGameSocketCallBack> {

    @Override
    public void processMessageBean(JSONObject jObj, int typeId, LotteryGameSocketCallBack listener) throws JSONException {
        // getString throws JSONException on a missing content, so the listener is not called then.
        LotteryGameBean bean = JsonParseUtils.json2Obj(jObj.getString("content"), LotteryGameBean.class);
        listener.onLotteryGameBegin(bean);
    }
}
