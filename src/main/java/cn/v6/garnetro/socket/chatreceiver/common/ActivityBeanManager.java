/*
 * Turns an activity gift socket message into a public chat line. The whole JSON object is parsed
 * into an ActivityBean, and its sender, receiver and ids are copied into a new RoommsgBean. The
 * text is built from the ticket count and name, and the callback adds the line to the public chat
 * after style handling.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import android.text.TextUtils;

import cn.v6.garnetro.bean.ActivityBean;
import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONObject;

/**
 * <p>Title:ActivityBeanManager<／p>
 * <p>Description 赠送活动礼物 <／p>
 */
public class ActivityBeanManager extends MessageBeanManager<RoommsgBean> {
    @Override
    public RoommsgBean processMessageBean(JSONObject contentJson, int type) {
        ActivityBean acceptivitybean = null;
        acceptivitybean = JsonParseUtils.json2Obj(contentJson.toString(), ActivityBean.class);
        // The type id comes from the dispatch argument, not from the JSON, and is then copied into
        // the RoommsgBean as a string.
        acceptivitybean.setTypeId(type);
        RoommsgBean recevieminbean = new RoommsgBean();
        recevieminbean.setTypeID(acceptivitybean.getTypeId() + "");
        recevieminbean.setEid(acceptivitybean.getContent().getEid() + "");
        recevieminbean.setFid(acceptivitybean.getFid() + "");
        recevieminbean.setFrid(acceptivitybean.getFrid() + "");
        recevieminbean.setFrom(acceptivitybean.getFrom());
        recevieminbean.setTo(acceptivitybean.getTo());
        recevieminbean.setToid(acceptivitybean.getTid());
        recevieminbean.setTorid(acceptivitybean.getTrid());
        // For num 3 and ename "abc" the text is "送3张abc人气票".
        recevieminbean.setContent("送" + acceptivitybean.getContent().getNum() + "张" + acceptivitybean.getContent().getEname() + "人气票");
        // Wealth is set only for a non-empty coin6rank, so a missing rank leaves the RoommsgBean
        // default in place.
        if (!TextUtils.isEmpty(acceptivitybean.getCoin6rank())) {
            recevieminbean.setWealth(acceptivitybean.getCoin6rank());
        }
        return recevieminbean;
    }

    @Override
    public void processCallBack(RoommsgBean roommsgBean, ChatMsgSocketCallBack callBack) {
        callBack.onNotifyPublicDataSetChanged(LiveRoomChatStyleUtils.chatStyleHandle(roommsgBean), false);
    }
}
