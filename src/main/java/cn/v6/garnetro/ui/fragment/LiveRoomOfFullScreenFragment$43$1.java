/*
 * Finishes the fragment's activity when SpecialThanksView calls finishByInside after the thanks
 * sequence that $43 started.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.widgets.phone.SpecialThanksView;

class LiveRoomOfFullScreenFragment$43$1 implements SpecialThanksView.SpecialThanksListener {
    final LiveRoomOfFullScreenFragment$43 parent;

    LiveRoomOfFullScreenFragment$43$1(LiveRoomOfFullScreenFragment$43 finishListener) {
        parent = finishListener;
    }

    @Override
    public void finishByInside() {
        parent.fragment.activity.finish();
    }
}
