/*
 * Parses a convene socket message into a ConveneSocketBean and forwards it to
 * receiveConveneSocketBean after running the base-class callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.radio.ConveneSocketBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 召集
 */

public class RadioConveneSocketManager extends CommonMessageBeanManager<ConveneSocketBean, RadioMsgListener>{

    @Override
    public ConveneSocketBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
        // Re-serializes the JSONObject to text and forwards isAll unchanged.
        return JsonFormatUtils.formatMessageBean(jsonObject.toString(), isAll, ConveneSocketBean.class);
    }

    @Override
    public void processCallBack(ConveneSocketBean bean, RadioMsgListener msgListener) {
        super.processCallBack(bean, msgListener);
        // Called only after super.processCallBack has returned.
        msgListener.receiveConveneSocketBean(bean);
    }
}
