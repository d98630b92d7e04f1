/*
 * Parses a prank close message's content into a PrankCloseBean and passes it unchanged to the
 * prank listener's close method. Parsing and delivery are split into two overrides sharing one
 * type.
 */
package cn.v6.garnetro.socket.chatreceiver.prank;

import cn.v6.garnetro.bean.PrankCloseBean;
import cn.v6.garnetro.socket.chat.PrankSocketListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1620: prank game closed.
 */
public class PrankCloseManager extends CommonMessageBeanManager<PrankCloseBean, PrankSocketListener> {

    @Override
    public PrankCloseBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException when content is absent, so no bean is built then.
        return JsonParseUtils.json2Obj(jObj.getString("content"), PrankCloseBean.class);
    }

    @Override
    public void processCallBack(PrankCloseBean message, PrankSocketListener listener) {
        listener.onClose(message);
    }
}
