package cn.v6.garnetro.socket.IM;

import org.json.JSONObject;

/**
 * Messages of the IM socket: typeId is the message type, tm its time, t the command it answers
 * (or the error flag of a failed reply).
 */
public interface IMListener {
    /**
     * A message without content.
     */
    void onActionReceive(int typeId, long tm, String t);

    void onContentReceive(int typeId, long tm, String t, JSONObject content);

    void onContentReceive(int typeId, long tm, String t, String content);
}
