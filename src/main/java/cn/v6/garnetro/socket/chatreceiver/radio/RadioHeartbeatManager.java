/*
 * Parses the radio heartbeat message's content field into a list of RadioHeartbeatBean. It hands
 * that list to receiveRadioHeartbeatList after the base-class callback has run.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioHeartbeatBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电台心跳列表
 */

public class RadioHeartbeatManager extends CommonMessageBeanManager<List<RadioHeartbeatBean>, RadioMsgListener>{

    @Override
    public List<RadioHeartbeatBean> onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
        // An anonymous TypeToken subclass keeps the full generic type List<RadioHeartbeatBean>,
        // which erasure would otherwise lose, so the parser knows the element class.
        Type type = new TypeToken<List<RadioHeartbeatBean>>() {
        }.getType();
        // getString throws JSONException when content is absent; isAll plays no part in this
        // parse.
        String content = jsonObject.getString("content");
        // The content text is expected to hold a JSON array, which is converted element by element
        // into the typed list.
        List<RadioHeartbeatBean> radioHeartbeatBeans = JsonParseUtils.json2List(content, type);
        return radioHeartbeatBeans;
    }

    @Override
    public void processCallBack(List<RadioHeartbeatBean> list, RadioMsgListener msgListener) {
        // The base class gets the list first, then the listener.
        super.processCallBack(list, msgListener);
        msgListener.receiveRadioHeartbeatList(list);
    }
}
