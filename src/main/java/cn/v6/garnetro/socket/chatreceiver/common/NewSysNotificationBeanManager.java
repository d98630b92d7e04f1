/*
 * Converts a new-style system notification message into a public chat RoommsgBean. The whole JSON
 * object goes through a Gson instance that deserializes RoomInfo with JsonObjectDeserializer. When
 * "fmt" is 1, parseRank cuts the rich level out of the content text. A msgtype of "2" picks the
 * share formatter and any other value picks the system-notice formatter. After the inherited
 * callback handling, the bean is styled and added to public chat.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.socket.RoommsgBeanFormatUtils;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.bean.RoomInfo;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.bean.SysNotificationBean;
import cn.v6.garnetro.v6library.utils.JsonObjectDeserializer;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新系统消息
 *
 */

public class NewSysNotificationBeanManager extends MessageBeanManager<RoommsgBean> {

    private static final String TAG = "NewSysNotificationBeanManager";

    @Override
    public RoommsgBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        LogUtils.e(TAG, "typeId -> " + typeId + "contentJson -> " + jObj.toString());
        // A new Gson with the RoomInfo adapter is built for each message.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(RoomInfo.class, new JsonObjectDeserializer<>(new RoomInfo()));
        Gson gson = gsonBuilder.create();
        SysNotificationBean contentBean = gson.fromJson(jObj.toString(), SysNotificationBean.class);
        LogUtils.d(TAG, "SysNotificationBean---" + contentBean.toString());
        // Without "fmt", or with any other value, the rank flag and rank are left as Gson set
        // them.
        if (jObj.has("fmt")) {
            int fmt = jObj.getInt("fmt");
            if (fmt == 1) {
                contentBean.setRankFlag(true);
                contentBean.setRank(parseRank(contentBean.getContent()));
            }
        }
        RoommsgBean roommsgBean = null;
        //msgtype为2 代表分享
        if ("2".equals(contentBean.getMsgtype())) {
            roommsgBean = RoommsgBeanFormatUtils.fromatFromShareBean(contentBean);
            roommsgBean.setShare(true);
            LogUtils.e(TAG, "typeId -> " + typeId + "roommsgBean -> " + roommsgBean.toString());
        } else {
            roommsgBean = RoommsgBeanFormatUtils.formatFromSysNotificationBean(contentBean);
        }
        // Both branches record the raw msgtype on the result, for example "2" for a share line.
        roommsgBean.setMtype(contentBean.getMsgtype());
        return roommsgBean;
    }

    @Override
    public void processCallBack(RoommsgBean message, ChatMsgSocketCallBack callback) {
        super.processCallBack(message, callback);
        callback.onNotifyPublicDataSetChanged(LiveRoomChatStyleUtils.chatStyleHandle(message), false);
    }

    /**
     * 从内容中提取rich等级
     */
    private String parseRank(String content) {
        // Takes the text between "rich" and the next "'>", e.g. "rich12'>" gives "12"; without "rich"
        // or a following "'>" the rank is "0".
        int start = content.indexOf("rich");
        // Starting the search at start + 4 means an "'>" before "rich" is ignored, so "'>rich7'>"
        // still gives "7".
        int end = start >= 0 ? content.indexOf("'>", start + 4) : -1;
        return end >= 0 ? content.substring(start + 4, end) : "0";
    }
}
