/*
 * Parses the content field into a RadioTemplateBean and passes it unchanged to the radio
 * listener's template method. Parsing and delivery are separate overrides sharing the bean type.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioTemplateBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 910: room template changed.
 */
public class RadioTemplateManager extends CommonMessageBeanManager<RadioTemplateBean, RadioMsgListener> {

    @Override
    public RadioTemplateBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // A missing content field makes getString throw JSONException before json2Obj runs.
        return JsonParseUtils.json2Obj(jObj.getString("content"), RadioTemplateBean.class);
    }

    @Override
    public void processCallBack(RadioTemplateBean message, RadioMsgListener listener) {
        listener.receiveRadioTemplate(message);
    }
}
