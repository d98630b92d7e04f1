/*
 * Carries an InitHeadLineBean onto the UI thread, applies it to the fragment's headline display,
 * then clears the fragment's mFragmentDisposable. The field named fragment holds the enclosing
 * listener, not the fragment itself.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.InitHeadLineBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LiveRoomOfFullScreenFragment$2$1 implements RxSchedulersUtil.UITask<InitHeadLineBean> {
    final LiveRoomOfFullScreenFragment$2 fragment;
    final InitHeadLineBean headLineBean;

    LiveRoomOfFullScreenFragment$2$1(LiveRoomOfFullScreenFragment$2 outer, InitHeadLineBean bean) {
        this.fragment = outer;
        this.headLineBean = bean;
    }

    @Override
    public void doOnUIThread() {
        fragment.fragment.updateHeadLineMsg(headLineBean);
        fragment.fragment.mFragmentDisposable.clear();
    }

}
