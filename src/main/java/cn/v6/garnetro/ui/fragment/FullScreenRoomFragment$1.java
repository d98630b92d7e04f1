/*
 * Socket event handler for the full-screen room fragment. Each override either calls a fragment
 * method directly or wraps its payload in one of the small UITask classes and schedules it on the
 * UI thread through RxSchedulersUtil. Only the room-transfer task's scheduling result is given to
 * the fragment's addSubscribe; the other scheduled events discard it. All shared state sits on the
 * fragment, such as the one-shot isCreaetSocket flag and the songDialog field read by queued
 * tasks.
 */
package cn.v6.garnetro.ui.fragment;

import android.text.TextUtils;

import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.bean.CallUserInfoExtendBean;
import cn.v6.garnetro.bean.CenturyWeddingBean;
import cn.v6.garnetro.bean.ChatMicBean;
import cn.v6.garnetro.bean.GiftListBean;
import cn.v6.garnetro.bean.GrabGiftEventBean;
import cn.v6.garnetro.bean.InitHeadLineBean;
import cn.v6.garnetro.bean.LiveStateBean;
import cn.v6.garnetro.bean.PermissionBean;
import cn.v6.garnetro.bean.SmallVideoInRoomBean;
import cn.v6.garnetro.bean.SofaBean;
import cn.v6.garnetro.bean.SpecialThanksBean;
import cn.v6.garnetro.bean.SubLiveListBean;
import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.manager.PropManager;
import cn.v6.garnetro.socket.ChatSocketCallBackImpl;
import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.bean.OnHeadlineBeans;
import cn.v6.garnetro.v6library.bean.RoomInfo;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.smallvideo.activity.SmallVideoPlayActivity;

import java.util.List;

class FullScreenRoomFragment$1 extends ChatSocketCallBackImpl {
    /**
     * Owning fragment; every handler here, and each nested task, reads and writes fragment fields
     * through this reference.
     */
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$1(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransferRoom(RoomInfo roomInfo) {
        // The room switch is deferred to the UI thread, and unlike the other scheduled events
        // here, the returned result is registered through addSubscribe.
        this.fragment.addSubscribe(RxSchedulersUtil.doOnUiThread(new FullScreenRoomFragment$1$1(this, roomInfo)));
    }

    @Override
    public void onUpdateGiftNum(UpdateGiftNumBean updateGiftNumBean) {
        // There is no UI-thread hop here, so updateGiftNum runs on whatever thread delivers the
        // socket event; the same holds for the other direct calls below.
        this.fragment.updateGiftNum(updateGiftNumBean);
    }

    @Override
    public void onUpdateSongList() {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new FullScreenRoomFragment$1$2(this));
    }

    @Override
    public void onShowSongQueueList(List<SubLiveListBean> list) {
        this.fragment.showSongQueueList(list);
    }

    @Override
    public void onShowSongMenuList(List<SubLiveListBean> list) {
        this.fragment.showSongMenuList(list);
    }

    @Override
    public void onReceiveFansTm(String liveName) {
        this.fragment.receiveFansTm(liveName);
    }

    @Override
    public void onShowSongUpdateList(List<SubLiveListBean> list) {
        this.fragment.showSongUpdateList(list);
    }

    @Override
    public void onHeadLineMessage(OnHeadlineBeans onHeadlineBeans) {
        // Headline messages go to endHeadLineMessage, while the InitHeadLineBean path further down
        // uses the fragment's updateHeadLineMsg.
        this.fragment.endHeadLineMessage(onHeadlineBeans);
    }

    @Override
    public void onReceiveChatPermission(PermissionBean permissionBean) {
        this.fragment.receiveChatPermission(permissionBean);
    }

    @Override
    public void onSocketInit(AuthKeyBean authKeyBean) {
        // isCreaetSocket makes handleSocketCreated run once, and clearing it means later inits
        // skip it. Example: with the flag true the first init runs created and then init; every
        // following init runs init only.
        if (this.fragment.isCreaetSocket) {
            this.fragment.handleSocketCreated(authKeyBean);
            this.fragment.isCreaetSocket = false;
        }
        // Runs on every socket init, after the one-time setup above when that applies.
        this.fragment.handleSocketInit(authKeyBean);
    }

    @Override
    public void initGiftList(GiftListBean giftListBean) {
        this.fragment.onGiftListInit(giftListBean);
    }

    @Override
    public void onReceiveMainMic(ChatMicBean chatMicBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new FullScreenRoomFragment$1$3(this, chatMicBean));
    }

    @Override
    public void updateHeadLineMsg(InitHeadLineBean initHeadLineBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new FullScreenRoomFragment$1$4(this, initHeadLineBean));
    }

    @Override
    public void onSofaUpdated(SofaBean sofaBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new FullScreenRoomFragment$1$5(this, sofaBean));
    }

    @Override
    public void onLiveStateReceive(LiveStateBean liveStateBean) {
        // The branch on the live-state content happens inside the queued task, on the UI thread,
        // not here.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new FullScreenRoomFragment$1$6(this, liveStateBean));
    }

    @Override
    public void receiveSpecialThansk(List<SpecialThanksBean> specialThankses) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new FullScreenRoomFragment$1$7(this, specialThankses));
    }

    @Override
    public void receiveError(ErrorBean errorBean) {
        this.fragment.onReceiveError(errorBean);
    }

    @Override
    public void updateCallSequence(List<CallUserInfoExtendBean> calllist) {
        this.fragment.refreshUserCallCount(calllist);
    }

    @Override
    public void receiveCenturyWedding(CenturyWeddingBean bean) {
        this.fragment.onReceiveCenturyWedding(bean);
    }

    @Override
    public void onReceiveSmallVideoList(SmallVideoInRoomBean smallVideoInRoomBean) {
        String topActivity = ActivityManagerUtils.getTopActivity();
        // The player opens unless the top activity is already a SmallVideoPlayActivity with
        // isInRoom false. It goes ahead when the top activity name is empty or names another
        // activity, or when the player is in-room.
        if (TextUtils.isEmpty(topActivity) || !topActivity.contains(SmallVideoPlayActivity.class.getSimpleName()) || SmallVideoPlayActivity.isInRoom()) {
            SmallVideoPlayActivity.startSelf(this.fragment.roomActivity, smallVideoInRoomBean.getSmallVideoList(), SmallVideoType.ROOM, 102);
            // Statistics are set only when the player is launched: the room owner's uid goes to
            // StatisticValue and the global in-room play flag is set.
            StatisticValue.getInstance().setVideoOwnerUid(this.fragment.ruid);
            StatisticValue.IS_PLAY_VIDEO_IN_ROOM = true;
        }
    }

    @Override
    public void onRececiveWelcome(WelcomeBean welcomeBean) {
        // A null or empty prop sends the welcome to the fragment's performWelcome; otherwise the
        // whole bean goes to PropManager's findCarSvgaAndPlay instead.
        if (TextUtils.isEmpty(welcomeBean.getProp())) {
            this.fragment.performWelcome(welcomeBean);
        } else {
            PropManager.getInstance().findCarSvgaAndPlay(welcomeBean);
        }
    }

    @Override
    public void onGrabGiftStart(GrabGiftEventBean grabGiftEventBean) {
        // Start and end of a grab-gift event both go to mGrabGiftManager: start opens its dialog
        // and end shows the result.
        this.fragment.mGrabGiftManager.showGrabGiftDialog(grabGiftEventBean);
    }

    @Override
    public void onGrabGiftEnd(GrabGiftEventBean grabGiftEventBean) {
        this.fragment.mGrabGiftManager.showResult(grabGiftEventBean);
    }
}
