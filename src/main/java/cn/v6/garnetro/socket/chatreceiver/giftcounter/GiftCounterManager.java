/*
 * Parses the content field into a GiftCounterBean and passes it unchanged to the chat callback's
 * gift counter update method. Parsing and delivery are separate overrides of
 * CommonMessageBeanManager that share the bean type.
 */
package cn.v6.garnetro.socket.chatreceiver.giftcounter;

import cn.v6.garnetro.bean.GiftCounterBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 412: gift counter update.
 */
public class GiftCounterManager extends CommonMessageBeanManager<GiftCounterBean, ChatMsgSocketCallBack> {

    @Override
    public GiftCounterBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException when content is absent; typeId is not used.
        return JsonParseUtils.json2Obj(jObj.getString("content"), GiftCounterBean.class);
    }

    @Override
    public void processCallBack(GiftCounterBean message, ChatMsgSocketCallBack callback) {
        callback.updateGiftCounter(message);
    }
}
