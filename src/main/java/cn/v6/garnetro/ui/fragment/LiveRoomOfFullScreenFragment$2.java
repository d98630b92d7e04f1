/*
 * Receives chat-socket events for the full-screen live room and hands each one to the owning
 * fragment through the fragment field set at construction. Some handlers call the fragment
 * directly on the thread that delivers the event. Others first move to the UI thread through
 * RxSchedulersUtil, because they refresh views. Welcome messages are used only while the
 * fragment's isLiving flag is set. Three song-related responses refresh the live-song list. The
 * special-thanks list is only stored on the fragment for its later use.
 */
package cn.v6.garnetro.ui.fragment;

import android.text.TextUtils;

import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.bean.CallUserInfoExtendBean;
import cn.v6.garnetro.bean.CenturyWeddingBean;
import cn.v6.garnetro.bean.GiftListBean;
import cn.v6.garnetro.bean.GrabGiftEventBean;
import cn.v6.garnetro.bean.InitHeadLineBean;
import cn.v6.garnetro.bean.LiveStateBean;
import cn.v6.garnetro.bean.MessageResponseBean;
import cn.v6.garnetro.bean.PermissionBean;
import cn.v6.garnetro.bean.SmallVideoInRoomBean;
import cn.v6.garnetro.bean.SofaBean;
import cn.v6.garnetro.bean.SpecialThanksBean;
import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.manager.PropManager;
import cn.v6.garnetro.socket.ChatSocketCallBackImpl;
import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.bean.OnHeadlineBeans;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.List;

/**
 * @Description:接收socket消息的callback
 */
class LiveRoomOfFullScreenFragment$2 extends ChatSocketCallBackImpl {
    /**
     * The owning fragment: every handler reads or calls into it, so it must be set before the
     * socket delivers any event.
     */
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$2(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateGiftNum(UpdateGiftNumBean bean) {
        // No UI-thread hop is made here, unlike onSofaUpdated, so updateGiftNum runs on whatever
        // thread delivers the event.
        this.fragment.updateGiftNum(bean);
    }

    @Override
    public void onReceiveFansTm(String fansTm) {
        this.fragment.receiveFansTm(fansTm);
    }

    @Override
    public void onReceiveChatPermission(PermissionBean chatPermissionBean) {
        this.fragment.receiveChatPermission(chatPermissionBean);
    }


    @Override
    public void onSocketInit(AuthKeyBean authKeyBean) {
        // The auth key is not read: socket initialisation only starts the fragment's call-sequence
        // request.
        this.fragment.getCallSequence();
    }

    @Override
    public void initGiftList(GiftListBean giftList) {
        this.fragment.onGiftListInit(giftList);
    }

    @Override
    public void onHeadLineMessage(OnHeadlineBeans data) {
        this.fragment.endHeadLineMessage(data);
    }

    @Override
    public void updateHeadLineMsg(InitHeadLineBean data) {
        // The subscription from this UI hop is added to mFragmentDisposable; the other hops in
        // this class do not keep theirs.
        this.fragment.mFragmentDisposable.add(RxSchedulersUtil.doOnUiThread(new RxSchedulersUtil.UITask<InitHeadLineBean>() {
            @Override
            public void doOnUIThread() {
                fragment.updateHeadLine(data);
            }
        }));
    }

    @Override
    public void onSofaUpdated(SofaBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<SofaBean>() {
            @Override
            public void doOnUIThread() {
                fragment.refreshSofaList(bean);
            }
        });
    }




    @Override
    public void receiveError(ErrorBean data) {
        this.fragment.onReceiveError(data);
    }


    @Override
    public void receiveResponse(MessageResponseBean messageResponseBean) {
        // Only these three response types, matched exactly against getT(), refresh the song list.
        // Any other value, including a null getT(), falls through and the response is ignored.
        if ("song_addlivesong".equals(messageResponseBean.getT()) ||
                "song_deletelivesong".equals(messageResponseBean.getT()) ||
                "song_updatelivesong".equals(messageResponseBean.getT())) {
            // The returned subscription is discarded here, unlike in updateHeadLineMsg.
            RxSchedulersUtil.doOnUiThread(new RxSchedulersUtil.UITask<Object>() {
                @Override
                public void doOnUIThread() {
                    fragment.refreshLiveSongList();
                }
            });
        }
    }

    @Override
    public void updateCallSequence(List<CallUserInfoExtendBean> callSequenceBeans) {
        // Runs on the calling thread with no UI hop.
        fragment.refreshUserCallCount(callSequenceBeans);

    }

    @Override
    public void receiveCenturyWedding(CenturyWeddingBean wedding) {
        fragment.onReceiveCenturyWedding(wedding);
    }

    @Override
    public void onReceiveSmallVideoList(SmallVideoInRoomBean smallVideoInRoomBean) {
        fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 接收另一个用户进房间socket消息,需要显示欢迎语或者进房间座驾
     */
    @Override
    public void onRececiveWelcome(final WelcomeBean bean) {
        // When the fragment is not living, the welcome is dropped entirely: no car animation and
        // no welcome text.
        if (fragment.isLiving) {
            // A non-empty prop sends the bean to PropManager for the car animation instead of
            // performWelcome. A user with a prop gets the animation and no welcome text, while an
            // empty or null prop gets the text.
            if (!TextUtils.isEmpty(bean.getProp())) {
                //检查是否播放
                PropManager.getInstance().findCarSvgaAndPlay(bean);
            } else {
                fragment.performWelcome(bean);
            }
        }
    }

    @Override
    public void onLiveStateReceive(final LiveStateBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<LiveStateBean>() {
            @Override
            public void doOnUIThread() {
                fragment.performStateLive(bean);
            }
        });
    }

    @Override
    public void onGrabGiftStart(GrabGiftEventBean grabGiftEventBean) {
        // Start and end of a grab-gift round both go to mGrabGiftManager: the start opens its
        // dialog and the end shows the result.
        fragment.mGrabGiftManager.showGrabGiftDialog(grabGiftEventBean);
    }

    @Override
    public void onGrabGiftEnd(GrabGiftEventBean grabGiftEventBean) {
        fragment.mGrabGiftManager.showResult(grabGiftEventBean);
    }

    @Override
    public void receiveSpecialThansk(List<SpecialThanksBean> list) {
        // Stores the list reference as given, replacing any earlier list. Nothing is shown at this
        // point.
        fragment.specialThanksList = list;
    }
}
