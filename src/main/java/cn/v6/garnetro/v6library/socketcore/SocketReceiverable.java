package cn.v6.garnetro.v6library.socketcore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A socket message handler that reports to a single listener.
 */
public interface SocketReceiverable<L> {
	void processMessageBean(JSONObject jObj, int typeId, L listener) throws JSONException;
}
