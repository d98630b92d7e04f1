/*
 * Parses the content field into a ZxhdmxBean and passes it to the callback's vote end method. The
 * vote start and vote update handlers parse the same bean type and differ only in the callback
 * they call.
 */
package cn.v6.garnetro.socket.chatreceiver.truthorbrave;

import cn.v6.garnetro.bean.ZxhdmxBean;
import cn.v6.garnetro.socket.chat.TruthOrBraveCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1814: vote ended.
 */
public class TruthOrBarveVoteEndManager extends CommonMessageBeanManager<ZxhdmxBean, TruthOrBraveCallBack> {

    @Override
    public ZxhdmxBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException when content is absent; typeId is not used.
        return JsonParseUtils.json2Obj(jObj.getString("content"), ZxhdmxBean.class);
    }

    @Override
    public void processCallBack(ZxhdmxBean message, TruthOrBraveCallBack listener) {
        listener.receiveTruthOrBarveVoteEnd(message);
    }
}
