/*
 * Measures the root view once after a layout pass, stores its height on the fragment, then
 * recalculates the layout offset from it.
 */
package cn.v6.garnetro.ui.fragment;

import android.view.ViewTreeObserver;

class LiveRoomOfFullScreenFragment$6 implements ViewTreeObserver.OnGlobalLayoutListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$6(LiveRoomOfFullScreenFragment liveRoomOfFullScreenFragment) {
        fragment = liveRoomOfFullScreenFragment;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so later layout passes do not measure again or reset
        // the offset.
        fragment.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.rootViewHeight = fragment.rootView.getHeight();
        fragment.resetLayoutOffset();
    }
}
