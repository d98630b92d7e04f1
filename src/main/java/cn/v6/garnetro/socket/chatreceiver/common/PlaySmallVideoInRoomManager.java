/*
 * Parses the whole socket JSON object, not just its "content", into a SmallVideoInRoomBean. After
 * the inherited callback handling, the bean goes to onReceiveSmallVideoList.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.SmallVideoInRoomBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间内播放视频
 */

public class PlaySmallVideoInRoomManager extends MessageBeanManager<SmallVideoInRoomBean> {

    @Override
    public SmallVideoInRoomBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // typeId is not used, so the bean carries only what the JSON holds.
        return JsonParseUtils.json2Obj(jObj.toString(), SmallVideoInRoomBean.class);
    }

    @Override
    public void processCallBack(SmallVideoInRoomBean message, ChatMsgSocketCallBack callback) {
        super.processCallBack(message, callback);
        callback.onReceiveSmallVideoList(message);
    }
}
