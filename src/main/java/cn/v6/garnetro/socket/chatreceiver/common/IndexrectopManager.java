/*
 * Parses the title recommendation tip and calls one listener directly, implementing
 * SocketReceiverable instead of using the list-based base class.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.IndexrectopInitBean;
import cn.v6.garnetro.listener.IndexrectopListener;
import cn.v6.garnetro.v6library.socketcore.SocketReceiverable;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1723: recommendation tip of the room title.
 */
public class IndexrectopManager implements SocketReceiverable<IndexrectopListener> {

    @Override
    public void processMessageBean(JSONObject jObj, int typeId, IndexrectopListener listener) throws JSONException {
        // Parsing happens on every call; a missing content throws JSONException before the
        // listener is invoked.
        IndexrectopInitBean bean = JsonParseUtils.json2Obj(jObj.getString("content"), IndexrectopInitBean.class);
        listener.onIndexrectop(bean);
    }
}
