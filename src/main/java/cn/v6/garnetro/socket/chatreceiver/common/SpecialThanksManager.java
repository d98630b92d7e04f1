/*
 * Parses a special-thanks message into a SpecialThanksWrapBean with
 * JsonFormatUtils.formatMessageBean, passing the whole message JSON and its type, then hands only
 * that bean's content to the callback's receiveSpecialThansk.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.SpecialThanksWrapBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialThanksManager extends MessageBeanManager<SpecialThanksWrapBean> {
    @Override
    public SpecialThanksWrapBean processMessageBean(JSONObject msgBeanJson, int type) throws JSONException {
        return JsonFormatUtils.formatMessageBean(msgBeanJson.toString(), type, SpecialThanksWrapBean.class);
    }

    @Override
    public void processCallBack(SpecialThanksWrapBean specialThanksBean, ChatMsgSocketCallBack chatMsgSocketCallBack) {
        chatMsgSocketCallBack.receiveSpecialThansk(specialThanksBean.getContent());
    }
}
