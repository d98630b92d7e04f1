/*
 * Parses the car-team-from-air-ticket message into a RadioCarTeamFromAirTicketBean and forwards it
 * to receiveCarTeamFromAirTicket after the base-class callback. The raw message is logged at info
 * level first.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.radio.RadioCarTeamFromAirTicketBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 来自飞机票的车队 3308
 */

public class RadioCarTeamFromAirTicketManager extends CommonMessageBeanManager<RadioCarTeamFromAirTicketBean, RadioMsgListener> {
    @Override
    public RadioCarTeamFromAirTicketBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
        // String concatenation calls the JSONObject's toString, so the full message text appears
        // in the log.
        LogUtils.i("radio_dev","3308消息  RadioRecommendCarTeamManager："+jsonObject);
        // Re-serializes the JSONObject and forwards isAll unchanged.
        return JsonFormatUtils.formatMessageBean(jsonObject.toString(), isAll, RadioCarTeamFromAirTicketBean.class);
    }

    @Override
    public void processCallBack(RadioCarTeamFromAirTicketBean bean, RadioMsgListener msgListener) {
        super.processCallBack(bean, msgListener);
        // No null check is applied to msgListener before this call.
        msgListener.receiveCarTeamFromAirTicket(bean);
    }
}
