/*
 * On the UI thread, refreshes the live-finish dialog's data when a live-state update arrives.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.LiveStateBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LiveRoomOfFullScreenFragment$2$5 implements RxSchedulersUtil.UITask<LiveStateBean> {
    final LiveRoomOfFullScreenFragment$2 fragment;
    final LiveStateBean liveState;

    LiveRoomOfFullScreenFragment$2$5(LiveRoomOfFullScreenFragment$2 outer, LiveStateBean bean) {
        this.fragment = outer;
        this.liveState = bean;
    }

    @Override
    public void doOnUIThread() {
        // Content "0" counts as opened; a null bean or any other content does not.
        boolean isOpened = liveState != null && "0".equals(liveState.getContent()) ? true : false;
        // initData runs only when the dialog exists, the state is opened and isStarted has been
        // set.
        if (!(fragment.fragment.liveFinishDialog == null || !isOpened || !fragment.fragment.isStarted)) {
            fragment.fragment.liveFinishDialog.initData();
        }
    }
}
