/*
 * Parses the content field into a TruthOrBraveVoteNextBean and passes it unchanged to the
 * callback's next round method. Parsing and delivery are two overrides of CommonMessageBeanManager
 * sharing the bean type.
 */
package cn.v6.garnetro.socket.chatreceiver.truthorbrave;

import cn.v6.garnetro.bean.TruthOrBraveVoteNextBean;
import cn.v6.garnetro.socket.chat.TruthOrBraveCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1815: next round.
 */
public class TruthOrBarveNextManager extends CommonMessageBeanManager<TruthOrBraveVoteNextBean, TruthOrBraveCallBack> {

    @Override
    public TruthOrBraveVoteNextBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException when content is absent, so no bean is built then.
        return JsonParseUtils.json2Obj(jObj.getString("content"), TruthOrBraveVoteNextBean.class);
    }

    @Override
    public void processCallBack(TruthOrBraveVoteNextBean message, TruthOrBraveCallBack listener) {
        listener.receiveTruthOrBarveNext(message);
    }
}
