/*
 * Parses a super sofa status message's content into a RoomSuperSofaBean and passes it unchanged to
 * the sofa callback's status update method, split across two overrides.
 */
package cn.v6.garnetro.socket.chatreceiver.supersofa;

import cn.v6.garnetro.bean.RoomSuperSofaBean;
import cn.v6.garnetro.socket.RoomSuperSofaCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1109: super sofa status.
 */
public class RoomSuperSofaManager extends CommonMessageBeanManager<RoomSuperSofaBean, RoomSuperSofaCallBack> {

    @Override
    public RoomSuperSofaBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException when content is missing; typeId is ignored.
        return JsonParseUtils.json2Obj(jObj.getString("content"), RoomSuperSofaBean.class);
    }

    @Override
    public void processCallBack(RoomSuperSofaBean message, RoomSuperSofaCallBack listener) {
        listener.onRoomSuperSofaStatusUpdate(message);
    }
}
