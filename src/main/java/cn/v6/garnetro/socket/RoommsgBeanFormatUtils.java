package cn.v6.garnetro.socket;

import android.text.TextUtils;

import cn.v6.garnetro.bean.PublicFansBean;
import cn.v6.garnetro.bean.PublicPlayStartBean;
import cn.v6.garnetro.bean.SubRedBean;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.GiftBean;
import cn.v6.garnetro.v6library.bean.MessageBean;
import cn.v6.garnetro.v6library.bean.PublicChatBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.bean.SysNotificationBean;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

/**
 * Turns parsed socket message beans into chat rows (RoommsgBean). The fields that both beans
 * share by name (fid, from, to, toid, content, tm, ...) are copied over; typeID is the message
 * type.
 */
public class RoommsgBeanFormatUtils {

    private static RoommsgBean copy(Object source) {
        RoommsgBean bean = source == null ? null : JsonParseUtils.json2Obj(JsonParseUtils.obj2Json(source), RoommsgBean.class);
        return bean == null ? new RoommsgBean() : bean;
    }

    private static RoommsgBean copyMessage(MessageBean source) {
        RoommsgBean bean = copy((Object) source);
        if (source != null) {
            bean.setTypeID(String.valueOf(source.getTypeId()));
        }
        return bean;
    }

    public static RoommsgBean formatFromPublicChatBean(PublicChatBean bean) {
        return copyMessage(bean);
    }

    public static RoommsgBean formatFromWelcomeBean(WelcomeBean bean) {
        RoommsgBean roommsgBean = copyMessage(bean);
        roommsgBean.setFrom(bean.getAlias());
        roommsgBean.setContent(bean.getMsg());
        return roommsgBean;
    }

    public static RoommsgBean formatFromSysNotificationBean(SysNotificationBean bean) {
        return copyMessage(bean);
    }

    /**
     * A share notice (msgtype 2).
     */
    public static RoommsgBean fromatFromShareBean(SysNotificationBean bean) {
        return copyMessage(bean);
    }

    public static RoommsgBean formatFromSubRedBean(SubRedBean bean) {
        return copyMessage(bean);
    }

    public static RoommsgBean formatFromPublicFansBean(PublicFansBean bean) {
        return copyMessage(bean);
    }

    public static RoommsgBean fromatFromPlayStartBean(PublicPlayStartBean bean) {
        return copyMessage(bean);
    }

    /**
     * A channel system message of the radio room.
     */
    public static RoommsgBean fromatChannelSystemMessageBean(Object content) {
        return copy(content);
    }

    /**
     * The mic mode change of the radio room, as a system line.
     */
    public static RoommsgBean fromatMicChangeSystemMessageBean(Object content) {
        return copy(content);
    }

    /**
     * The chat line of a gift: the message text, or "送 n 个 title" when the message has none.
     */
    public static RoommsgBean formatFromGift(GiftBean giftBean, Gift gift) {
        RoommsgBean roommsgBean = copyMessage(giftBean);
        roommsgBean.setToid(String.valueOf(giftBean.getTid()));
        roommsgBean.setTorid(String.valueOf(giftBean.getTrid()));
        if (TextUtils.isEmpty(giftBean.getMsg())) {
            roommsgBean.setContent("送 " + giftBean.getNum() + " 个 " + gift.getTitle());
        } else {
            roommsgBean.setContent(giftBean.getMsg());
        }
        return roommsgBean;
    }
}
