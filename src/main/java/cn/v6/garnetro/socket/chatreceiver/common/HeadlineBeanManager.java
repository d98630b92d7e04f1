/*
 * Parses the "content" object of a socket message into OnHeadlineBeans with the top-level "tm",
 * and passes it to onHeadLineMessage. It also adds a styled public chat line when the top8 list
 * has more than three entries.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.bean.OnHeadlineBeans;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * <p>Title: HeadlineBeanManager<／p>
 * <p>Description 接收头条信息 <／p>
 */
public class HeadlineBeanManager extends MessageBeanManager<OnHeadlineBeans> {

    @Override
    public OnHeadlineBeans processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // optLong gives 0 when "tm" is missing, so unlike "content" its absence does not fail the
        // parse.
        long tm = jObj.optLong("tm");
        OnHeadlineBeans onHeadlineBeans = JsonParseUtils.json2Obj(jObj.getJSONObject("content").toString(),
                OnHeadlineBeans.class);
        // The type id is fixed at 135 whatever typeId was passed, and the chat line later carries
        // it as "135".
        onHeadlineBeans.setTypeId(135);
        onHeadlineBeans.setTm(tm);
        return onHeadlineBeans;
    }

    @Override
    public void processCallBack(OnHeadlineBeans onHeadlineBeans, ChatMsgSocketCallBack callBack) {
        // 公聊显示头条信息
        callBack.onHeadLineMessage(onHeadlineBeans);
        RoommsgBean bean = new RoommsgBean();
        if (onHeadlineBeans.getTop8() != null && onHeadlineBeans.getTop8().size() > 3) {
            bean.setHeadlineBeans(onHeadlineBeans);
            bean.setTypeID(onHeadlineBeans.getTypeId() + "");
            bean.setTm(onHeadlineBeans.getTm());
            callBack.onNotifyPublicDataSetChanged(LiveRoomChatStyleUtils.chatStyleHandle(bean), false);
        }
    }
}
