/*
 * Defines every room chat event a listener can be told about, each as its own method with that
 * event's payload: a bean, a list, a raw string, or nothing. Since every body is empty, adding a
 * method here leaves existing implementers compiling. An event whose method is not overridden is
 * simply discarded. Several events share a payload type but stay separate methods, so a handler
 * wired to one never sees calls made to the others.
 */
package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.AdvancedBean;
import cn.v6.garnetro.bean.AnchorCardBean;
import cn.v6.garnetro.bean.AnchorPrompt;
import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.bean.BecomeGodBean;
import cn.v6.garnetro.bean.BlackScreenBean;
import cn.v6.garnetro.bean.BroadcastBean;
import cn.v6.garnetro.bean.CallStateBean;
import cn.v6.garnetro.bean.CallUserInfoExtendBean;
import cn.v6.garnetro.bean.CenturyWeddingBean;
import cn.v6.garnetro.bean.ChatMicBean;
import cn.v6.garnetro.bean.FlyTextBean;
import cn.v6.garnetro.bean.GiftCounterBean;
import cn.v6.garnetro.bean.GiftListBean;
import cn.v6.garnetro.bean.GrabGiftEventBean;
import cn.v6.garnetro.bean.GuardStausBean;
import cn.v6.garnetro.bean.LiveMessage;
import cn.v6.garnetro.bean.LiveStateBean;
import cn.v6.garnetro.bean.MessageResponseBean;
import cn.v6.garnetro.bean.NoticeTmBean;
import cn.v6.garnetro.bean.PermissionBean;
import cn.v6.garnetro.bean.PopularRankBean;
import cn.v6.garnetro.bean.PublicNoticeBean;
import cn.v6.garnetro.bean.RoomUpgradeMsg;
import cn.v6.garnetro.bean.SmallFlyTextBean;
import cn.v6.garnetro.bean.SmallVideoInRoomBean;
import cn.v6.garnetro.bean.SofaBean;
import cn.v6.garnetro.bean.SpecialThanksBean;
import cn.v6.garnetro.bean.SubLiveListBean;
import cn.v6.garnetro.bean.SuperFireworksBean;
import cn.v6.garnetro.bean.UpdateCoinWealthBean;
import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.bean.WholeNewsBean;
import cn.v6.garnetro.bean.WrapUserInfo;
import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.OnHeadlineBeans;
import cn.v6.garnetro.v6library.bean.RoomInfo;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.bean.WelcomeBean;

import java.util.List;

/**
 * Room chat socket events, called on the socket's dispatch thread. Every method has an empty
 * default, so a receiver overrides only what it handles.
 */
public interface ChatMsgSocketCallBack {

    /**
     * Carries no payload; only the fact of a reconnect reaches the receiver.
     */
    default void onReconnectChatSocket() {
    }

    /**
     * Shares the AuthKeyBean type with onReceiveSpeakState below; the method called, not the bean
     * type, tells the two events apart.
     */
    default void onSocketInit(AuthKeyBean authKeyBean) {
    }

    default void onReceiveSpeakState(AuthKeyBean authKeyBean) {
    }

    default void receiveError(ErrorBean errorBean) {
    }

    default void receiveResponse(MessageResponseBean messageResponseBean) {
    }

    /**
     * Unlike its private counterpart below, this call passes an isRedPacket flag next to the
     * RoommsgBean.
     */
    default void onNotifyPublicDataSetChanged(RoommsgBean roommsgBean, boolean isRedPacket) {
    }

    default void onNotifyPrivateDataSetChanged(RoommsgBean roommsgBean) {
    }

    default void onReceiverPublicMsg(RoommsgBean content) {
    }

    default void onReceiverPrivateMsg(RoommsgBean content) {
    }

    default void onReceiverWelcome(WelcomeBean content) {
    }

    /**
     * A separate method from onReceiverWelcome with the same WelcomeBean payload; overriding one
     * does not receive calls made to the other.
     */
    default void onRececiveWelcome(WelcomeBean welcomeBean) {
    }

    default void onReceiveGift(Gift gift) {
    }

    default void initGiftList(GiftListBean giftListBean) {
    }

    default void onUpdateGiftNum(UpdateGiftNumBean updateGiftNumBean) {
    }

    default void onTransferRoom(RoomInfo roomInfo) {
    }

    default void onLiveStateReceive(LiveStateBean liveStateBean) {
    }

    default void onLiveTypeChangeReceive(CallStateBean callStateBean) {
    }

    /**
     * Chat and ranking permissions arrive through two methods with the same PermissionBean type,
     * so one shared handler has to be hooked to both.
     */
    default void onReceiveChatPermission(PermissionBean permissionBean) {
    }

    default void onReceiveRankingPermission(PermissionBean permissionBean) {
    }

    default void onReceiveAllChatList(WrapUserInfo wrapUserInfo) {
    }

    /**
     * Gets the list as a plain String, while onReceiveAllChatList above gets a parsed
     * WrapUserInfo; the two are independent entry points.
     */
    default void onReceiveChatList(String tm) {
    }

    default void onReceiveFansTm(String fansTm) {
    }

    default void onReceiveNoticeTm(NoticeTmBean noticeTmBean) {
    }

    default void receiveRoomNotice(String notice) {
    }

    default void onReceiveMainMic(ChatMicBean chatMicBean) {
    }

    default void onReceiveFlyText(FlyTextBean flyTextBean) {
    }

    default void onReceiveSmallFlyText(SmallFlyTextBean smallFlyTextBean) {
    }

    default void onRececiveGuardShow(GuardStausBean guardStausBean) {
    }

    default void handlerUpgradeMessage(RoomUpgradeMsg roomUpgradeMsg) {
    }

    default void handlerAnchorPrompt(AnchorPrompt anchorPrompt) {
    }

    default void handlerLiveWarning(LiveMessage liveMessage) {
    }

    default void onRececiveBroadcast(BroadcastBean broadcastBean) {
    }

    default void onRececiveBecomeGod(BecomeGodBean becomeGodBean) {
    }

    default void onRececiveSuperFireworks(SuperFireworksBean superFireworksBean) {
    }

    default void onRececivePublicNotice(PublicNoticeBean publicNoticeBean) {
    }

    default void receiveAdvanced(AdvancedBean advancedBean) {
    }

    default void receiveBlackScreen(BlackScreenBean blackScreenBean) {
    }

    default void updateWholeNews(WholeNewsBean wholeNewsBean) {
    }

    default void onPopularRankMsg(PopularRankBean popularRankBean) {
    }

    default void onUpdateCoinWealth(UpdateCoinWealthBean updateCoinWealthBean) {
    }

    default void onSofaUpdated(SofaBean sofaBean) {
    }

    default void onHeadLineMessage(OnHeadlineBeans onHeadlineBeans) {
    }

    /**
     * Takes a whole list of SpecialThanksBean, whereas receiveSpecialThanksMsg below takes a
     * single bean.
     */
    default void receiveSpecialThansk(List<SpecialThanksBean> specialThanksBeans) {
    }

    default void receiveSpecialThanksMsg(SpecialThanksBean specialThanksBean) {
    }

    default void receiveCenturyWedding(CenturyWeddingBean centuryWeddingBean) {
    }

    default void onReceiveSmallVideoList(SmallVideoInRoomBean smallVideoInRoomBean) {
    }

    /**
     * Start and end share GrabGiftEventBean; only the method called marks the phase.
     */
    default void onGrabGiftStart(GrabGiftEventBean grabGiftEventBean) {
    }

    default void onGrabGiftEnd(GrabGiftEventBean grabGiftEventBean) {
    }

    /**
     * Carries no data, unlike the three onShowSong methods below that each pass a List of
     * SubLiveListBean.
     */
    default void onUpdateSongList() {
    }

    default void onShowSongMenuList(List<SubLiveListBean> list) {
    }

    default void onShowSongQueueList(List<SubLiveListBean> list) {
    }

    default void onShowSongUpdateList(List<SubLiveListBean> list) {
    }

    /**
     * Init and update both pass a GiftCounterBean, while closeGiftCounter passes nothing.
     */
    default void initGiftCounter(GiftCounterBean giftCounterBean) {
    }

    default void updateGiftCounter(GiftCounterBean giftCounterBean) {
    }

    default void closeGiftCounter() {
    }

    default void updateCallSequence(List<CallUserInfoExtendBean> list) {
    }

    /**
     * Passes the user card only as a raw string, while updateAnchorCard below gets a parsed
     * AnchorCardBean.
     */
    default void updateUserCard(String ticketStr) {
    }

    default void updateAnchorCard(AnchorCardBean anchorCardBean) {
    }
}
