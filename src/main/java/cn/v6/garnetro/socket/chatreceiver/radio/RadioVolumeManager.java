/*
 * Parses the content field, a JSON array of per-mic volume entries, into a typed list and passes
 * it unchanged to the radio listener's volume method.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 906: mic volumes.
 */
public class RadioVolumeManager extends CommonMessageBeanManager<List<RadioVolumeBean.RadioVolumeContentBean>, RadioMsgListener> {

    @Override
    public List<RadioVolumeBean.RadioVolumeContentBean> onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // The anonymous TypeToken keeps the element type RadioVolumeContentBean at runtime, which
        // generic erasure would otherwise lose, so json2List can build entries of that class.
        return JsonParseUtils.json2List(jObj.getString("content"), new TypeToken<List<RadioVolumeBean.RadioVolumeContentBean>>() {
        }.getType());
    }

    @Override
    public void processCallBack(List<RadioVolumeBean.RadioVolumeContentBean> message, RadioMsgListener listener) {
        listener.receiveVolume(message);
    }
}
