/*
 * Reacts to pig-PK yellow-duck socket events by updating or hiding the duck display in the
 * fragment. Both handlers move to the UI thread before touching views. A change is ignored while
 * the start splash is visible, in landscape full screen on mobile, or when the bean is null; only
 * states "0" and "1" update the ducks. An end event always hides the ducks and resets the chat
 * layout.
 */
package cn.v6.garnetro.ui.fragment;

import android.view.View;

import cn.v6.garnetro.bean.PigPkDuckBean;
import cn.v6.garnetro.bean.PigPkDuckInviteSuccessBean;
import cn.v6.garnetro.socket.chat.PigPkYellowDuckSocketCallBack;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LiveRoomOfFullScreenFragment$34 implements PigPkYellowDuckSocketCallBack {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$34(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPigPkYellowDuckChange(final PigPkDuckBean duckBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<PigPkDuckBean>() {
            @Override
            public void doOnUIThread() {
                if (fragment.startSplashView.getVisibility() == View.VISIBLE) {
                    return;
                }

                if (RoomTypeUitl.isLandScapeFullScreenOfMobile()) {
                    // 横屏时不显示PK动画
                    return;
                }
                if (duckBean == null) {
                    return;
                }
                // Any other state, including null, is ignored. For example, "2" leaves the current
                // duck display as it is.
                String state = duckBean.getState();
                if ("0".equals(state) || "1".equals(state)) {
                    fragment.updatePigPkDuck(duckBean);
                }
            }
        });
    }

    @Override
    public void onPigPkYellowDuckEnd() {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<PigPkDuckBean>() {
            @Override
            public void doOnUIThread() {
                // pig pk end, don't show pig pk ducks
                fragment.hidePigPkDuck();
                if (RoomTypeUitl.isCallRoom()) {
                    // Only call rooms show the PK game icon again; in other rooms its visibility
                    // is left unchanged.
                    fragment.pkGameIcon.setVisibility(View.VISIBLE);
                }
                // Runs last, after the ducks have been hidden.
                fragment.resetChatLayout();
            }
        });
    }

    @Override
    public void onPigPkDuckInvite(PigPkDuckInviteSuccessBean inviteSuccessBean) {
    }
}
