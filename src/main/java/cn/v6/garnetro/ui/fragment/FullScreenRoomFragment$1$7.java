/*
 * UI-thread task that starts the special-thanks view with the list received from the socket. It
 * passes false and null as the other two arguments, and the raw list is handed over as received.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.SpecialThanksBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.List;

class FullScreenRoomFragment$1$7 implements RxSchedulersUtil.UITask<List<SpecialThanksBean>> {
    final List specialThanksList;
    final FullScreenRoomFragment$1 callback;

    FullScreenRoomFragment$1$7(FullScreenRoomFragment$1 callback, List list) {
        this.callback = callback;
        this.specialThanksList = list;
    }

    @Override
    public void doOnUIThread() {
        this.callback.fragment.mSpecialThanksView.start(this.specialThanksList, false, null);
    }
}
