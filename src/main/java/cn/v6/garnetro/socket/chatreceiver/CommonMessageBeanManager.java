package cn.v6.garnetro.socket.chatreceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one socket message into T (onProcessMessageBean), then hands T to each listener of
 * type L (processCallBack).
 */
public class CommonMessageBeanManager<T, L> {

    public void processMessageBean(JSONObject jObj, int typeId, List<L> listeners) throws JSONException {
        T message = onProcessMessageBean(jObj, typeId);
        if (listeners == null) {
            return;
        }
        for (L listener : listeners) {
            processCallBack(message, listener);
        }
    }

    public T onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        return null;
    }

    public void processCallBack(T message, L listener) {
    }
}
