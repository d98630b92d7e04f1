/*
 * Handles the anchor card socket message: the JSON object is turned into an AnchorCardBean with
 * its type id. The callback then gets the card update, followed by a public chat line built from
 * the same bean.
 */
package cn.v6.garnetro.socket.chatreceiver.acepartner;

import cn.v6.garnetro.bean.AnchorCardBean;
import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.socket.RoommsgBeanFormatUtils;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AnchorCardUpdateManager extends CommonMessageBeanManager<AnchorCardBean, ChatMsgSocketCallBack> {

    @Override
    public AnchorCardBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        return JsonFormatUtils.formatMessageBean(jObj, typeId, AnchorCardBean.class);
    }

    @Override
    public void processCallBack(AnchorCardBean message, ChatMsgSocketCallBack callback) {
        // Runs the inherited handling first, so whatever it does happens before the card update
        // and the public chat line.
        super.processCallBack(message, callback);
        callback.updateAnchorCard(message);
        // 拼接公聊
        RoommsgBean roommsgBean = RoommsgBeanFormatUtils.formatFromPublicChatBean(message);
        callback.onNotifyPublicDataSetChanged(LiveRoomChatStyleUtils.chatStyleHandle(roommsgBean), false);
    }
}
