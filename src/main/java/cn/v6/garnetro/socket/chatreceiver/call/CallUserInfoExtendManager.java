/*
 * Turns a socket message whose "content" field holds a JSON array string into a list of
 * CallUserInfoExtendBean. After the inherited callback handling, that list goes to the callback as
 * the new call sequence.
 */
package cn.v6.garnetro.socket.chatreceiver.call;

import cn.v6.garnetro.bean.CallUserInfoExtendBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallUserInfoExtendManager extends CommonMessageBeanManager<List<CallUserInfoExtendBean>, ChatMsgSocketCallBack> {

    @Override
    public List<CallUserInfoExtendBean> onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException when "content" is missing, so such a message is never
        // turned into a list.
        List<CallUserInfoExtendBean> putouselist = JsonParseUtils.
                json2List(jObj.getString("content"), new TypeToken<List<CallUserInfoExtendBean>>() {
                }.getType());
        return putouselist;
    }

    @Override
    public void processCallBack(List<CallUserInfoExtendBean> message, ChatMsgSocketCallBack callback) {
        super.processCallBack(message, callback);
        callback.updateCallSequence(message);
    }
}
