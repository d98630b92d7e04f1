/*
 * Parses a car team list socket message into a RadioCarListSocketBean, logging the raw text first.
 * processCallBack runs the base-class callback, then forwards the bean to receiveCarTeamList only
 * when a listener is present.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import android.util.Log;

import cn.v6.garnetro.bean.car.RadioCarListSocketBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioCarTeamListManager extends CommonMessageBeanManager<RadioCarListSocketBean, RadioMsgListener> {

    @Override
    public RadioCarListSocketBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
        // Logs the whole message at error level on every call.
        Log.e("我的消息","RadioCarTeamListManager -- " + jsonObject.toString());
        return JsonFormatUtils.formatMessageBean(jsonObject.toString(), isAll, RadioCarListSocketBean.class);
    }

    @Override
    public void processCallBack(RadioCarListSocketBean bean, RadioMsgListener msgListener) {
        // The base class receives the listener even when it is null; only the following call is
        // guarded.
        super.processCallBack(bean, msgListener);
        // Skips delivery when there is no listener.
        if (null != msgListener) {
            msgListener.receiveCarTeamList(bean);
        }
    }
}
