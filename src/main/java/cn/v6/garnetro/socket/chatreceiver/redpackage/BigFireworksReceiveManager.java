/*
 * Parses a fireworks big prize message into a FireworkSuccessBean and calls the red packet
 * listener at once. Only the bean's red packet id and message text reach the listener.
 */
package cn.v6.garnetro.socket.chatreceiver.redpackage;

import cn.v6.garnetro.bean.FireworkSuccessBean;
import cn.v6.garnetro.listener.RedPackgeLisener;
import cn.v6.garnetro.v6library.socketcore.SocketReceiverable;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1605: the big prize of a fireworks red packet was received.
 */
public class BigFireworksReceiveManager implements SocketReceiverable<RedPackgeLisener> {

    @Override
    public void processMessageBean(JSONObject jObj, int typeId, RedPackgeLisener listener) throws JSONException {
        // getString throws JSONException when content is absent, so the listener is not called
        // then.
        FireworkSuccessBean bean = JsonParseUtils.json2Obj(jObj.getString("content"), FireworkSuccessBean.class);
        listener.onGetSuccResult(bean.getRedid(), bean.getMsg());
    }
}
