/*
 * Parses a lottery result message and calls the listener directly in one method, as
 * SocketReceiverable gives the listener together with the JSON object.
 */
package cn.v6.garnetro.socket.chatreceiver.lotterygame;

import cn.v6.garnetro.bean.LotteryGameGetBean;
import cn.v6.garnetro.socket.chat.LotteryGameSocketCallBack;
import cn.v6.garnetro.v6library.socketcore.SocketReceiverable;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1526: room lottery result.
 */
public class LotteryGameGetManager implements SocketReceiverable<LotteryGameSocketCallBack> {

    @Override
    public void processMessageBean(JSONObject jObj, int typeId, LotteryGameSocketCallBack listener) throws JSONException {
        // The bean comes from the content field alone; typeId is accepted but not read.
        LotteryGameGetBean bean = JsonParseUtils.json2Obj(jObj.getString("content"), LotteryGameGetBean.class);
        listener.onLotteryGameGet(bean);
    }
}
