/*
 * UI-thread task that carries the InitHeadLineBean from the socket callback's updateHeadLineMsg.
 * It passes the bean to the fragment method of the same name once it is scheduled on the UI
 * thread.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.InitHeadLineBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class FullScreenRoomFragment$1$4 implements RxSchedulersUtil.UITask<InitHeadLineBean> {
    final InitHeadLineBean initHeadLineBean;
    final FullScreenRoomFragment$1 callback;

    FullScreenRoomFragment$1$4(FullScreenRoomFragment$1 callback, InitHeadLineBean initHeadLineBean) {
        this.callback = callback;
        this.initHeadLineBean = initHeadLineBean;
    }

    @Override
    public void doOnUIThread() {
        this.callback.fragment.updateHeadLineMsg(this.initHeadLineBean);
    }
}
