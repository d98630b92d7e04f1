/*
 * Parses the "content" JSON array string of a socket message into CallUserListBean items and
 * passes the list to a CallSocketListener through receiveOldCalllist.
 */
package cn.v6.garnetro.socket.chatreceiver.call;

import cn.v6.garnetro.bean.CallUserListBean;
import cn.v6.garnetro.socket.chat.CallSocketListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OldCallUserlistManager extends CommonMessageBeanManager<List<CallUserListBean>, CallSocketListener> {

    @Override
    public List<CallUserListBean> onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        return JsonParseUtils.json2List(jObj.getString("content"), new TypeToken<List<CallUserListBean>>() {
        }.getType());
    }

    @Override
    public void processCallBack(List<CallUserListBean> message, CallSocketListener callback) {
        // The inherited processCallBack is not called here, so the listener receives the list only
        // through receiveOldCalllist.
        callback.receiveOldCalllist(message);
    }
}
