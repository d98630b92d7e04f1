/*
 * Parses the content field, a JSON array, into a list of gift rank entries and passes that list
 * unchanged to the radio listener. The element type is supplied through a Gson TypeToken.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioGiftListBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 908: gift rank list of the mic users.
 */
public class RadioGiftListManager extends CommonMessageBeanManager<List<RadioGiftListBean.RadioGiftListContentBean>, RadioMsgListener> {

    @Override
    public List<RadioGiftListBean.RadioGiftListContentBean> onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // The anonymous TypeToken subclass keeps the full List<RadioGiftListContentBean> type at
        // runtime, which a plain List.class would erase, so json2List can know the element type.
        return JsonParseUtils.json2List(jObj.getString("content"), new TypeToken<List<RadioGiftListBean.RadioGiftListContentBean>>() {
        }.getType());
    }

    @Override
    public void processCallBack(List<RadioGiftListBean.RadioGiftListContentBean> message, RadioMsgListener listener) {
        listener.receiveRadioGiftRankList(message);
    }
}
