/*
 * Parses the content field into a PigPkDuckBean and delivers that one bean to two listener
 * methods. A single message therefore updates both the pig/duck PK view and the yellow duck change
 * handler.
 */
package cn.v6.garnetro.socket.chatreceiver.pigpkduck;

import cn.v6.garnetro.bean.PigPkDuckBean;
import cn.v6.garnetro.socket.chat.PigPkYellowDuckSocketCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1514: pig/duck PK state.
 */
public class PigPkDuckBeanManager extends CommonMessageBeanManager<PigPkDuckBean, PigPkYellowDuckSocketCallBack> {

    @Override
    public PigPkDuckBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException when content is absent.
        return JsonParseUtils.json2Obj(jObj.getString("content"), PigPkDuckBean.class);
    }

    @Override
    public void processCallBack(PigPkDuckBean message, PigPkYellowDuckSocketCallBack listener) {
        // Both calls get the same bean instance, in this order: the update first, then the change
        // notice.
        listener.onUpdatePigPkDuck(message);
        listener.onPigPkYellowDuckChange(message);
    }
}
