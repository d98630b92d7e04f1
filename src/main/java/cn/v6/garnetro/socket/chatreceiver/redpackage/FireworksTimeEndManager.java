/*
 * Parses a fireworks time-out message into a FireworkFailBean and reports it to the red packet
 * listener as a failure, passing its id, state and message.
 */
package cn.v6.garnetro.socket.chatreceiver.redpackage;

import cn.v6.garnetro.bean.FireworkFailBean;
import cn.v6.garnetro.listener.RedPackgeLisener;
import cn.v6.garnetro.v6library.socketcore.SocketReceiverable;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1608: the fireworks time ended.
 */
public class FireworksTimeEndManager implements SocketReceiverable<RedPackgeLisener> {

    @Override
    public void processMessageBean(JSONObject jObj, int typeId, RedPackgeLisener listener) throws JSONException {
        // Takes the same path as the nobody-received message; the listener can only tell the two
        // apart by the values passed.
        FireworkFailBean bean = JsonParseUtils.json2Obj(jObj.getString("content"), FireworkFailBean.class);
        listener.onGetFailResult(bean.getRedid(), bean.getState(), bean.getMsg());
    }
}
