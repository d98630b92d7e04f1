/*
 * Converts a system notification message into a chat-room message bean and posts it to the public
 * chat list. The JSON is read with a Gson that has a custom deserializer for RoomInfo. When the
 * message has fmt equal to 1, a rank is pulled out of the content text. Notifications whose
 * msgtype is "2" go through the share conversion and are flagged as shares; all others go through
 * the system-notification conversion.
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

public class SysNotificationBeanManager extends MessageBeanManager<RoommsgBean> {
    private static final String TAG = "SysNotificationBeanManager";

    @Override
    public RoommsgBean processMessageBean(JSONObject msgBeanJson, int type) throws JSONException {
        LogUtils.e(TAG, "typeId -> " + type + "contentJson -> " + msgBeanJson.toString());

        // A new Gson is built on every call, with RoomInfo fields handled by a
        // JsonObjectDeserializer seeded with an empty RoomInfo.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(RoomInfo.class, new JsonObjectDeserializer<RoomInfo>(new RoomInfo()));
        Gson gson = gsonBuilder.create();
        SysNotificationBean sysNotificationBean = gson.fromJson(msgBeanJson.toString(), SysNotificationBean.class);
        LogUtils.d(TAG, "SysNotificationBean---" + sysNotificationBean.toString());

        // has() is checked first because getInt throws JSONException when fmt is absent; an fmt
        // that can't be read as a number still throws.
        if (msgBeanJson.has("fmt") && msgBeanJson.getInt("fmt") == 1) {
            sysNotificationBean.setRankFlag(true);
            sysNotificationBean.setRank(parseRank(sysNotificationBean.getContent()));
        }
        RoommsgBean roommsgBean;
        // 分享数据重新封装( 分享数据的msuptype是2)
        if ("2".equals(sysNotificationBean.getMsgtype())) {
            roommsgBean = RoommsgBeanFormatUtils.fromatFromShareBean(sysNotificationBean);
            roommsgBean.setShare(true);
            LogUtils.e(TAG, "typeId -> " + type + "roommsgBean -> " + roommsgBean.toString());
        } else {
            roommsgBean = RoommsgBeanFormatUtils.formatFromSysNotificationBean(sysNotificationBean);
        }
        // mtype is set after either branch, so share and system beans both keep the original
        // msgtype.
        roommsgBean.setMtype(sysNotificationBean.getMsgtype());
        return roommsgBean;
    }

    @Override
    public void processCallBack(RoommsgBean roommsgBean, ChatMsgSocketCallBack chatMsgSocketCallBack) {
        super.processCallBack(roommsgBean, chatMsgSocketCallBack);
        chatMsgSocketCallBack.onNotifyPublicDataSetChanged(
                LiveRoomChatStyleUtils.chatStyleHandle(roommsgBean), false);
    }

    // 取出内容中 "rich" 与 "'>" 之间的等级
    private String parseRank(String content) {
        // Returns "0" when the content has no "rich", or when no "'>" follows it.
        String rank = "0";
        String sub1 = "rich";
        String sub2 = "'>";
        if (content.contains(sub1)) {
            // Only the first "rich" is used. Example: for "<img src='rich12'>", start lands just
            // past "rich" and end at "'>", giving "12".
            int start = content.indexOf(sub1) + sub1.length();
            // The search for "'>" starts after "rich", so any earlier "'>" in the content is
            // ignored.
            int end = content.indexOf(sub2, start);
            if (end >= 0) {
                rank = content.substring(start, end);
            }
        }
        return rank;
    }
}
