/*
 * Converts a light socket message into a RadioLightBean and forwards it to the radio listener once
 * the base class's callback has run.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioLightBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: RadioLightManager
 * @PackageName: cn.v6.garnetro.socket.chatreceiver.radio
 * @Description: 亮照信息
 */

public class RadioLightManager extends CommonMessageBeanManager<RadioLightBean, RadioMsgListener> {
    @Override
    public RadioLightBean onProcessMessageBean(JSONObject jsonObject, int msgType) throws JSONException {
        // Unlike the other managers here, the JSONObject itself is handed to the formatter rather
        // than its string form, along with msgType.
        return JsonFormatUtils.formatMessageBean(jsonObject, msgType, RadioLightBean.class);
    }

    @Override
    public void processCallBack(RadioLightBean bean, RadioMsgListener listener) {
        super.processCallBack(bean, listener);
        // The listener must be non-null here, since nothing guards this call.
        listener.receiveLightBean(bean);
    }

}
