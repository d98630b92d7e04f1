/*
 * Chat socket callback for the radio room that routes each socket message into the activity. Most
 * callbacks call a matching activity method right away on the calling thread. The others post a
 * RadioActivity$66$n task through RxSchedulersUtil.doOnUiThreadBySubscriber so their work runs on
 * the UI thread. Socket init applies the speak state and then asks for channel raffle info.
 * Welcome messages are checked against the fans presenter's top-three map and a prop whitelist
 * before being shown or animated.
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;

import cn.v6.garnetro.bean.AdvancedBean;
import cn.v6.garnetro.bean.AnchorPrompt;
import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.bean.BecomeGodBean;
import cn.v6.garnetro.bean.BroadcastBean;
import cn.v6.garnetro.bean.CenturyWeddingBean;
import cn.v6.garnetro.bean.FlyTextBean;
import cn.v6.garnetro.bean.GiftListBean;
import cn.v6.garnetro.bean.GrabGiftEventBean;
import cn.v6.garnetro.bean.GuardStausBean;
import cn.v6.garnetro.bean.LiveMessage;
import cn.v6.garnetro.bean.LiveStateBean;
import cn.v6.garnetro.bean.NoticeTmBean;
import cn.v6.garnetro.bean.PermissionBean;
import cn.v6.garnetro.bean.PublicNoticeBean;
import cn.v6.garnetro.bean.RoomUpgradeMsg;
import cn.v6.garnetro.bean.SmallFlyTextBean;
import cn.v6.garnetro.bean.SuperFireworksBean;
import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.bean.WholeNewsBean;
import cn.v6.garnetro.bean.WrapUserInfo;
import cn.v6.garnetro.manager.PropManager;
import cn.v6.garnetro.presenter.FansPresenter;
import cn.v6.garnetro.socket.ChatSocketCallBackImpl;
import cn.v6.garnetro.utils.PropParseUtil;
import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.Map;

class RadioActivity$66 extends ChatSocketCallBackImpl {
    final RadioActivity this$0;

    RadioActivity$66(RadioActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onUpdateGiftNum(UpdateGiftNumBean updateGiftNumBean) {
        this.this$0.updateGiftNum(updateGiftNumBean);
    }

    @Override
    public void onSocketInit(AuthKeyBean authKeyBean) {
        // Init reuses the speak state path first, so permissions are applied before the raffle
        // info request goes out. The request is skipped when no socket is set.
        onReceiveSpeakState(authKeyBean);
        if (this.this$0.mChatMsgSocket != null) {
            this.this$0.mChatMsgSocket.getChannelRoomRaffleInfo();
        }
    }

    @Override
    public void onReconnectChatSocket() {
        // The stop and recreate run on the UI thread, not inside this callback.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RadioActivity$66$1(this));
    }

    @Override
    public void onReceiveSpeakState(AuthKeyBean authKeyBean) {
        // The speak state is applied and the user type passed on before the channel control
        // refresh is queued, so the queued task reads the updated state.
        this.this$0.performSpeakState(authKeyBean);
        if (this.this$0.callSequenceManager != null) {
            this.this$0.callSequenceManager.setUType(authKeyBean.getUtype());
        }
        if (this.this$0.bottomView != null) {
            // The bottom bar recomputes air ticket availability from the current room info.
            this.this$0.bottomView.setIsCanAirTicket(this.this$0.mWrapRoomInfo);
        }
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RadioActivity$66$2(this));
    }

    @Override
    public void onReceiveGift(Gift gift) {
        this.this$0.processSocketGift(gift);
    }

    @Override
    public void handlerLiveWarning(LiveMessage liveMessage) {
        this.this$0.showLiveWarningMessage(liveMessage);
    }

    @Override
    public void onReceiveFansTm(String fansTime) {
        RadioActivity radioActivity = this.this$0;
        // The fans time is stored on the activity at once; the presenter update follows later on
        // the UI thread.
        radioActivity.mFanstime = fansTime;
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RadioActivity$66$3(this, fansTime));
    }

    @Override
    public void receiveError(ErrorBean error) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RadioActivity$66$4(this, error));
    }

    @Override
    public void onReceiveChatPermission(PermissionBean permissionBean) {
        // The permission is applied first, so the queued input dialog refresh sees the new state.
        this.this$0.performChatPermission(permissionBean);
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RadioActivity$66$5(this));
    }

    @Override
    public void onReceiveAllChatList(WrapUserInfo wrapUserInfo) {
        // The full chat user list is kept on room info. It is dropped if room info is not yet
        // loaded.
        if (this.this$0.mWrapRoomInfo != null) {
            this.this$0.mWrapRoomInfo.setWrapUserInfo(wrapUserInfo);
        }
    }

    @Override
    public void onReceiveChatList(String str) {
        // The base class handling runs first, then online data for ruid is requested again with
        // false.
        super.onReceiveChatList(str);
        if (this.this$0.radioRoomPresenter != null) {
            this.this$0.radioRoomPresenter.requestOnlineData(this.this$0.ruid, false);
        }
    }

    @Override
    public void onNotifyPublicDataSetChanged(RoommsgBean roomMsgBean, boolean isInitiative) {
        this.this$0.chatNotifyDataSetChanged(roomMsgBean);
    }

    @Override
    public void onNotifyPrivateDataSetChanged(RoommsgBean roomMsgBean) {
        this.this$0.privateChatNotifyDataSetChanged(roomMsgBean);
    }

    @Override
    public void onLiveStateReceive(LiveStateBean liveStateBean) {
        this.this$0.processliveState(liveStateBean);
    }

    @Override
    public void onReceiveNoticeTm(NoticeTmBean noticeTmBean) {
        // The notice time is turned into a string by joining it with an empty string.
        this.this$0.getRoomMsgSys(noticeTmBean.getTime() + "");
    }

    @Override
    public void onReceiveFlyText(FlyTextBean flyTextBean) {
        this.this$0.processSocketFlyText(flyTextBean);
    }

    @Override
    public void onReceiveSmallFlyText(SmallFlyTextBean smallFlyTextBean) {
        this.this$0.processSocketSmallFlyText(smallFlyTextBean);
    }

    @Override
    public void onRececiveGuardShow(GuardStausBean authBean) {
        this.this$0.showOpenGuardianAnimation(authBean);
    }

    @Override
    public void handlerUpgradeMessage(RoomUpgradeMsg mReceiveMSG) {
        // Upgrade messages that arrive while mPauseAnimation is set are discarded, not queued.
        if (!this.this$0.mPauseAnimation) {
            this.this$0.processUpgradeMessage(mReceiveMSG);
        }
    }

    @Override
    public void handlerAnchorPrompt(AnchorPrompt anchorPrompt) {
        this.this$0.processAnchorPrompt(anchorPrompt);
    }

    @Override
    public void onRececiveBroadcast(BroadcastBean broadcastBean) {
        this.this$0.processBroadcast(broadcastBean);
    }

    @Override
    public void onRececiveBecomeGod(BecomeGodBean becomeGodBean) {
        this.this$0.processBecomeGod(becomeGodBean);
    }

    @Override
    public void onRececiveSuperFireworks(SuperFireworksBean superFireworksBean) {
        this.this$0.processSuperFireworks(superFireworksBean);
    }

    @Override
    public void onRececivePublicNotice(PublicNoticeBean publicNoticeBean) {
        this.this$0.processPublicNotice(publicNoticeBean);
    }

    @Override
    public void onRececiveWelcome(WelcomeBean welcomeBean) {
        Map<String, Integer> top3ContributeMap = FansPresenter.getInstance().getTop3ContributeMap();
        if (top3ContributeMap != null) {
            Integer integer = top3ContributeMap.get(welcomeBean.getUid());
            // A uid mapped to rank 0, 1 or 2 marks the welcome as a list god. Example: an entry of
            // 1 marks it, while 3, no entry or a null map leaves it unmarked.
            if (integer != null && (integer.intValue() == 0 || integer.intValue() == 1 || integer.intValue() == 2)) {
                welcomeBean.setListGod(true);
            }
        }
        // Welcomes whose prop fails the whitelist check are dropped. An empty prop uses the plain
        // welcome, and a non-empty one plays the car animation through PropManager.
        if (PropParseUtil.checkIsInWhiteList(welcomeBean.getProp())) {
            if (TextUtils.isEmpty(welcomeBean.getProp())) {
                this.this$0.showWelcome(welcomeBean);
            } else {
                PropManager.getInstance().findCarSvgaAndPlay(welcomeBean);
            }
        }
    }

    @Override
    public void receiveAdvanced(AdvancedBean advancedBean) {
        this.this$0.processAdvanced(advancedBean);
    }

    @Override
    public void updateWholeNews(WholeNewsBean wholeNewsBean) {
        this.this$0.processWholeNews(wholeNewsBean);
    }

    @Override
    public void receiveRoomNotice(String sysMsg) {
        this.this$0.getRoomNotice(sysMsg);
    }

    @Override
    public void initGiftList(GiftListBean giftListBean) {
        // The gift list is formatted and handed to the fans presenter on the UI thread.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RadioActivity$66$6(this, giftListBean));
    }

    @Override
    public void receiveCenturyWedding(CenturyWeddingBean weddingBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RadioActivity$66$7(this, weddingBean));
    }

    @Override
    public void onGrabGiftStart(GrabGiftEventBean bean) {
        // Grab gift start and end go straight to grabGiftManager, which must be set before such
        // messages arrive.
        this.this$0.grabGiftManager.showGrabGiftDialog(bean);
    }

    @Override
    public void onGrabGiftEnd(GrabGiftEventBean bean) {
        this.this$0.grabGiftManager.showResult(bean);
    }
}
