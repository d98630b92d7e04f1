/*
 * Parses a sub-red message into a SubRedBean, converts it to a chat-room message bean and pushes
 * it into the public chat list after style handling. The bean returned by processMessageBean
 * becomes the argument of processCallBack.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.SubRedBean;
import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.socket.RoommsgBeanFormatUtils;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubRedBeanManager extends MessageBeanManager<RoommsgBean> {
    @Override
    public RoommsgBean processMessageBean(JSONObject msgBeanJson, int type) throws JSONException {
        SubRedBean subRedBean = JsonParseUtils.json2Obj(msgBeanJson.toString(), SubRedBean.class);
        // The type is set before conversion and read back afterwards to fill the room message's
        // string typeID, e.g. type 123 becomes "123".
        subRedBean.setTypeId(type);
        RoommsgBean roommsgBean = RoommsgBeanFormatUtils.formatFromSubRedBean(subRedBean);
        roommsgBean.setTypeID(subRedBean.getTypeId() + "");
        return roommsgBean;
    }

    @Override
    public void processCallBack(RoommsgBean callbalData, ChatMsgSocketCallBack chatMsgSocketCallBack) {
        // The second argument is true here, while the system-notification and welcome managers in
        // this package pass false.
        chatMsgSocketCallBack.onNotifyPublicDataSetChanged(LiveRoomChatStyleUtils.chatStyleHandle(callbalData), true);
    }
}
