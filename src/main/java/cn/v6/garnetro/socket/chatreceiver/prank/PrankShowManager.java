/*
 * Parses a prank show message's content into a PrankShowBean and passes it unchanged to the prank
 * listener's show method, using the same two-override pattern as the close message.
 */
package cn.v6.garnetro.socket.chatreceiver.prank;

import cn.v6.garnetro.bean.PrankShowBean;
import cn.v6.garnetro.socket.chat.PrankSocketListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1618: prank game shown.
 */
public class PrankShowManager extends CommonMessageBeanManager<PrankShowBean, PrankSocketListener> {

    @Override
    public PrankShowBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Only the content text is parsed; typeId is ignored here.
        return JsonParseUtils.json2Obj(jObj.getString("content"), PrankShowBean.class);
    }

    @Override
    public void processCallBack(PrankShowBean message, PrankSocketListener listener) {
        listener.onShow(message);
    }
}
