/*
 * Parses the "content" string of a socket message into a CenturyWeddingBean and, after the
 * inherited callback handling, hands it to receiveCenturyWedding.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.CenturyWeddingBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 世纪婚礼
 */

public class CenturyWeddingManager extends MessageBeanManager<CenturyWeddingBean> {

    @Override
    public CenturyWeddingBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // Only the "content" field is read; the type id and the other top-level fields are not put
        // into the bean.
        return JsonParseUtils.json2Obj(jObj.getString("content"), CenturyWeddingBean.class);
    }

    @Override
    public void processCallBack(CenturyWeddingBean message, ChatMsgSocketCallBack callback) {
        super.processCallBack(message, callback);
        callback.receiveCenturyWedding(message);
    }
}
