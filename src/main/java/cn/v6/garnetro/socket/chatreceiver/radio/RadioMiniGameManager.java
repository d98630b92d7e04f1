/*
 * Parses a mini-game socket message into a RadioMiniGameSocketBean and hands it to the radio
 * listener after the base class's callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioMiniGameSocketBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: RadioMiniGameManager
 * @PackageName: cn.v6.garnetro.socket.chatreceiver.radio
 */

public class RadioMiniGameManager extends CommonMessageBeanManager<RadioMiniGameSocketBean, RadioMsgListener> {

    @Override
    public RadioMiniGameSocketBean onProcessMessageBean(JSONObject jsonObject, int msgType) throws JSONException {
        // The JSON object is turned back into text and parsed, together with msgType, into the
        // bean class.
        return JsonFormatUtils.formatMessageBean(jsonObject.toString(), msgType, RadioMiniGameSocketBean.class);
    }

    @Override
    public void processCallBack(RadioMiniGameSocketBean bean, RadioMsgListener listener) {
        super.processCallBack(bean, listener);
        // The listener must be non-null, since it is dereferenced with no guard.
        listener.receiveMiniGame(bean);
    }

}
