/*
 * UI-thread task for a live-state message. Content "0" clears the online-anchor view's text, and
 * only when that view exists. Any other content, null included, stops the special-thanks view,
 * because "0".equals(null) is false.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.LiveStateBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class FullScreenRoomFragment$1$6 implements RxSchedulersUtil.UITask<LiveStateBean> {
    final LiveStateBean liveStateBean;
    final FullScreenRoomFragment$1 callback;

    FullScreenRoomFragment$1$6(FullScreenRoomFragment$1 callback, LiveStateBean liveStateBean) {
        this.callback = callback;
        this.liveStateBean = liveStateBean;
    }

    @Override
    public void doOnUIThread() {
        if ("0".equals(this.liveStateBean.getContent())) {
            if (this.callback.fragment.onlineAnchorView != null) {
                this.callback.fragment.onlineAnchorView.updateOnlineAnchor("");
                return;
            }
            return;
        }
        this.callback.fragment.mSpecialThanksView.stop();
    }
}
