/*
 * Handles the PK end message by reading its content text and then calling two end methods on the
 * listener, neither of which takes that text.
 */
package cn.v6.garnetro.socket.chatreceiver.pigpkduck;

import cn.v6.garnetro.socket.chat.PigPkYellowDuckSocketCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 15144: pig/duck PK ended.
 */
public class PigPkDuckEndManager extends CommonMessageBeanManager<String, PigPkYellowDuckSocketCallBack> {

    @Override
    public String onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // optString does not throw on a missing content; processCallBack ignores the value.
        return jObj.optString("content");
    }

    @Override
    public void processCallBack(String message, PigPkYellowDuckSocketCallBack listener) {
        // The two end callbacks run in this order for every end message.
        listener.onPigPkDuckEnd();
        listener.onPigPkYellowDuckEnd();
    }
}
