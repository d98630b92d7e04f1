/*
 * Parses a flower-sea message's content string into a FlowerSeaBean and passes it to a
 * FlowerSeaListener to show the flower-sea level. The base class's callback handling runs first.
 * Unlike the managers in the common package, it extends CommonMessageBeanManager and overrides
 * onProcessMessageBean.
 */
package cn.v6.garnetro.socket.chatreceiver.flowersea;

import cn.v6.garnetro.bean.FlowerSeaBean;
import cn.v6.garnetro.socket.chat.FlowerSeaListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowerSeaChangeManager extends CommonMessageBeanManager<FlowerSeaBean, FlowerSeaListener> {

    @Override
    public FlowerSeaBean onProcessMessageBean(JSONObject msgBeanJson, int type) throws JSONException {
        return JsonParseUtils.json2Obj(msgBeanJson.getString("content"), FlowerSeaBean.class);
    }

    @Override
    public void processCallBack(FlowerSeaBean extend, FlowerSeaListener listener) {
        super.processCallBack(extend, listener);
        listener.showFlowerSeaLevel(extend);
    }
}
