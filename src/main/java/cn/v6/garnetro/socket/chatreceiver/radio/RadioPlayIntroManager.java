/*
 * Parses the content field into a RadioRoomInfoBean holding the changed title and intro, and
 * passes it unchanged to the radio listener's play intro method.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioRoomInfoBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 907: room title and play intro changed.
 */
public class RadioPlayIntroManager extends CommonMessageBeanManager<RadioRoomInfoBean, RadioMsgListener> {

    @Override
    public RadioRoomInfoBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException when content is missing; typeId is not used.
        return JsonParseUtils.json2Obj(jObj.getString("content"), RadioRoomInfoBean.class);
    }

    @Override
    public void processCallBack(RadioRoomInfoBean message, RadioMsgListener listener) {
        listener.receivePlayIntro(message);
    }
}
