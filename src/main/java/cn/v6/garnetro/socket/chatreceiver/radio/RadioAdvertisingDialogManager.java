/*
 * Parses the radio advertising dialog message into a RadioAdvertisingSocketBean, logging it at
 * info level under the radio_dev tag first. processCallBack runs the base-class callback, then
 * notifies receiveRadioAdvertisingDialog only when a listener is present.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.radio.RadioAdvertisingSocketBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电台广告弹窗
 * 3310
 */
public class RadioAdvertisingDialogManager extends CommonMessageBeanManager<RadioAdvertisingSocketBean, RadioMsgListener> {

    @Override
    public RadioAdvertisingSocketBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
        // Appends the message's string form to the log text on every call.
        LogUtils.i("radio_dev", "3310 RadioAdvertisingDialogManager -- " + jsonObject.toString());
        return JsonFormatUtils.formatMessageBean(jsonObject.toString(), isAll, RadioAdvertisingSocketBean.class);
    }

    @Override
    public void processCallBack(RadioAdvertisingSocketBean bean, RadioMsgListener msgListener) {
        // The listener goes to the base class before the null check below, so the check guards
        // only the listener call.
        super.processCallBack(bean, msgListener);
        // When msgListener is null, the bean is dropped after the base-class step.
        if (null != msgListener) {
            msgListener.receiveRadioAdvertisingDialog(bean);
        }
    }
}
