/*
 * Parses a mic-order list socket message into a RadioMICListBean and delivers it to the radio
 * listener after the base class's callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:广播麦序信息管理者
 */
public class RadioMIClistManager extends CommonMessageBeanManager<RadioMICListBean, RadioMsgListener> {

    @Override
    public RadioMICListBean onProcessMessageBean(JSONObject jsonObject, int msgType) throws JSONException {
        // The full payload is logged at info level before parsing, and the JSON is serialized once
        // here and once more for the formatter.
        LogUtils.i("麦序消息：", "RadioMIClistManager：" + jsonObject.toString());
        return JsonFormatUtils.formatMessageBean(jsonObject.toString(), msgType, RadioMICListBean.class);
    }

    @Override
    public void processCallBack(RadioMICListBean micListBean, RadioMsgListener radioMsgListener) {
        super.processCallBack(micListBean, radioMsgListener);
        // radioMsgListener is used without a null check, so it must be non-null.
        radioMsgListener.receiveMIClist(micListBean);
    }

}
