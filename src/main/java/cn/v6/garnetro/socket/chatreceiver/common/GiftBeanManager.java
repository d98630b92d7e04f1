/*
 * Receives gift socket messages and fans each one out to a list of chat callbacks.
 * processMessageBean copies the top-level and "content" fields into a GiftBean. dispatchGift then
 * builds a Gift: a new empty Gift for three listed item ids, otherwise the locally stored Gift
 * found by item id through a lazily created ReadGiftEngine. The message fields are copied onto
 * that Gift, and onReceiveGift is sent for looked-up gifts. Every callback then gets the same
 * styled public chat line.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.socket.RoommsgBeanFormatUtils;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.GiftBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title:GiftBeanManager<／p>
 * <p>Description 接收礼物 <／p>
 */
public class GiftBeanManager extends MessageBeanManager {
    /**
     * Created on the first lookup and reused for every later message handled by the same manager.
     */
    private ReadGiftEngine giftEngine;

    @Override
    public void processMessageBean(JSONObject jObj, int typeId, List list) throws JSONException {
        GiftBean giftBean = new GiftBean();
        giftBean.setTypeId(typeId);
        giftBean.setTm(jObj.getLong("tm"));
        giftBean.setFid(jObj.getInt("fid"));
        giftBean.setFrid(jObj.getInt("frid"));
        giftBean.setFrom(jObj.getString("from"));
        giftBean.setTo(jObj.getString("to"));
        giftBean.setCoin6Rank(jObj.getString("coin6Rank"));
        JSONObject content = jObj.getJSONObject("content");
        int item = content.getInt("item");
        giftBean.setItem(item);
        giftBean.setNum(content.getInt("num"));
        // For item 430, tid and trid are not read, so their absence raises no JSONException; both
        // are set to 0.
        if (item == Integer.parseInt("430")) {//430赠送不包括tid
            giftBean.setTid(0);
            giftBean.setTrid(0);
        } else {
            giftBean.setTid(jObj.getInt("tid"));
            giftBean.setTrid(jObj.getInt("trid"));
        }
        giftBean.setMsg(content.getString("msg"));
        dispatchGift(giftBean, list);
    }

    /**
     * 推送公聊
     * 发送普通礼物
     */
    private void dispatchGift(GiftBean giftBean, List<ChatMsgSocketCallBack> callbacks) {
        if (giftBean == null) {
            return;
        }
        // 这几个礼物单独处理,自己构建一个Gift对象
        boolean giftIsSliderVip = false;
        if (giftBean.getItem() == 7570 || giftBean.getItem() == 7569 || giftBean.getItem() == 8667) {
            giftIsSliderVip = true;
        }
        Gift giftAny = null;
        // These gifts skip the local lookup and onReceiveGift, so they reach the callbacks only as
        // public chat lines.
        if (giftIsSliderVip) {
            // 创建一个新的Gift
            giftAny = new Gift();
        } else {
            // 到本地找到对应礼物
            giftAny = findGiftById(giftBean);
            if (giftAny == null) {
                // An item missing from local data is dropped: neither onReceiveGift nor the public
                // chat line is sent.
                return;
            }
        }
        giftAny.setFid(giftBean.getFid());
        giftAny.setFrid(giftBean.getFrid());
        giftAny.setFrom(giftBean.getFrom());
        giftAny.setItem(giftBean.getItem());
        giftAny.setMsg(giftBean.getMsg());
        giftAny.setNum(giftBean.getNum());
        giftAny.setTid(giftBean.getTid());
        giftAny.setTo(giftBean.getTo());
        giftAny.setTrid(giftBean.getTrid());
        giftAny.setCoin6Rank(giftBean.getCoin6Rank());

        if (!giftIsSliderVip) {
            giftAny = notifyGiftReceived(giftBean, callbacks, giftAny);
        }

        RoommsgBean roommsgBean = RoommsgBeanFormatUtils.formatFromGift(giftBean, giftAny);
        // 拼接公聊
        for (ChatMsgSocketCallBack callback : callbacks) {
            callback.onNotifyPublicDataSetChanged(LiveRoomChatStyleUtils.chatStyleHandle(roommsgBean), false);
        }
    }

    /**
     * 从本地获取礼物信息
     */
    private Gift findGiftById(GiftBean giftBean) {
        if (giftEngine == null) {
            giftEngine = new ReadGiftEngine();
        }
        return giftEngine.getGiftBeanById(String.valueOf(giftBean.getItem()));
    }

    /**
     * 通知礼物数据更新
     */
    private Gift notifyGiftReceived(GiftBean giftBean, List<ChatMsgSocketCallBack> callbacks, Gift giftAny) {
        try {
            // System gifts notify every callback; other gifts notify them only when the sender fid
            // is not 0.
            if (giftBean.isSystem()) {
                for (ChatMsgSocketCallBack c : callbacks) {
                    c.onReceiveGift(giftAny);
                }
            } else {
                if (giftBean.getFid() != 0) {
                    for (ChatMsgSocketCallBack c : callbacks) {
                        c.onReceiveGift(giftAny);
                    }
                }
            }
        } catch (Exception e) {
            // An exception from one callback stops the remaining onReceiveGift calls but is only
            // printed, so dispatchGift still sends the public chat line.
            e.printStackTrace();
        }
        return giftAny;
    }
}
