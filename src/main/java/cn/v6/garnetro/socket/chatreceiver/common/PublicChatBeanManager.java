/*
 * Turns a public chat socket message into a RoommsgBean. The JSON text is formatted into a
 * PublicChatBean with the type id and converted by RoommsgBeanFormatUtils. On callback, the bean
 * is styled and added to the public chat list.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.socket.RoommsgBeanFormatUtils;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.bean.PublicChatBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicChatBeanManager extends MessageBeanManager<RoommsgBean> {

    private static final String TAG = "PublicChatBeanManager";

    @Override
    public RoommsgBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        LogUtils.e(TAG, "contentJson : " + jObj.toString());
        // The JSON object is passed here as a string, whereas the anchor card manager passes the
        // JSONObject itself to formatMessageBean.
        PublicChatBean bean = JsonFormatUtils.formatMessageBean(jObj.toString(), typeId, PublicChatBean.class);
        LogUtils.e(TAG, "PublicChatBean : " + bean.toString());
        RoommsgBean roommsgBean = RoommsgBeanFormatUtils.formatFromPublicChatBean(bean);
        return roommsgBean;
    }

    @Override
    public void processCallBack(RoommsgBean message, ChatMsgSocketCallBack callback) {
        // The inherited processCallBack is not called, so only the styled chat line reaches the
        // callback.
        callback.onNotifyPublicDataSetChanged(LiveRoomChatStyleUtils.chatStyleHandle(message), false);
    }
}
