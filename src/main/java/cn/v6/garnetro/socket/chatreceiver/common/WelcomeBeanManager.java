/*
 * Builds a WelcomeBean from a welcome message's content object and its tm time stamp, splitting
 * the rich field into a rich value and a user id. When the welcome_switch setting is off, the bean
 * is dropped as null, and processCallBack does nothing for null. Otherwise the welcome is shown
 * and is also added to the public chat list as a styled room message.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.socket.RoommsgBeanFormatUtils;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeBeanManager extends MessageBeanManager<WelcomeBean> {
    @Override
    public WelcomeBean processMessageBean(JSONObject msgBeanJson, int type) throws JSONException {
        JSONObject contentJson = msgBeanJson.getJSONObject("content");
        if (contentJson == null)
            return null;
        WelcomeBean welcomeBean = JsonParseUtils.json2Obj(contentJson.toString(), WelcomeBean.class);
        welcomeBean.setTypeId(type);
        long time = msgBeanJson.getLong("tm");
        welcomeBean.setTm(time);
        // rich is expected as two parts joined by "-". For example, "5-1234" gives rich "5" and
        // uid "1234". A value with no "-" makes richs[1] throw ArrayIndexOutOfBoundsException.
        String[] richs = welcomeBean.getRich().split("-");
        welcomeBean.setRich(richs[0]);
        welcomeBean.setUid(richs[1]);

        // The setting is checked only after parsing, so malformed content still throws even when
        // welcomes are turned off.
        if (!SharedPreferencesUtils.getBooleanSettings("welcome_switch"))
            return null;
        return welcomeBean;
    }

    @Override
    public void processCallBack(WelcomeBean extend, ChatMsgSocketCallBack chatMsgSocketCallBack) {
        if (extend != null) {
            chatMsgSocketCallBack.onRececiveWelcome(extend);//显示欢迎语
            //聊天室里也显示欢迎语
            RoommsgBean roommsgBean = RoommsgBeanFormatUtils.formatFromWelcomeBean(extend);
            chatMsgSocketCallBack.onNotifyPublicDataSetChanged(LiveRoomChatStyleUtils.chatStyleHandle(roommsgBean), false);
        }
    }
}
