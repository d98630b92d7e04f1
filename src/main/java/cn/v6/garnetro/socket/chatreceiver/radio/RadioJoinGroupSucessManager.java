/*
 * Parses a join-group-success socket message into a JoinGroupSucessSocketBean and delivers it to
 * the radio listener: onProcessMessageBean builds the bean, then processCallBack receives it and
 * runs the base class's callback before notifying the listener.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.radio.JoinGroupSucessSocketBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @ClassName:      RadioJoinGroupSucessManager
 * @PackageName:    cn.v6.garnetro.socket.chatreceiver.radio
 */

public class RadioJoinGroupSucessManager extends CommonMessageBeanManager<JoinGroupSucessSocketBean, RadioMsgListener> {
    @Override
    public JoinGroupSucessSocketBean onProcessMessageBean(JSONObject jsonObject, int msgType) throws JSONException {
        // The JSON object is turned back into text and parsed, together with msgType, into the
        // bean class.
        return JsonFormatUtils.formatMessageBean(jsonObject.toString(), msgType, JoinGroupSucessSocketBean.class);
    }

    @Override
    public void processCallBack(JoinGroupSucessSocketBean bean, RadioMsgListener listener) {
        super.processCallBack(bean, listener);
        // With a null listener only the base callback runs for this message.
        if (listener != null){
            listener.receiveJoinGroupSucess(bean);
        }
    }

}
