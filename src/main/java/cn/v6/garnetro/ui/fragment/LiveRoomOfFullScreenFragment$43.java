/*
 * Handles a click on the live finish dialog. With no special thanks entries the activity finishes
 * at once. Otherwise the thanks view runs the list first and the activity finishes later through
 * $43$1.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.widgets.phone.LiveFinishDialog;

/**
 * 主动关闭，关闭弹窗
 */
class LiveRoomOfFullScreenFragment$43 implements LiveFinishDialog.OnClickLiveFinishDialogListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$43(LiveRoomOfFullScreenFragment liveRoomOfFullScreenFragment) {
        fragment = liveRoomOfFullScreenFragment;
    }

    @Override
    public void onClick() {
        // A null list and an empty list both take the direct finish path.
        if (fragment.specialThanksList == null || fragment.specialThanksList.isEmpty()) {
            fragment.activity.finish();
        } else {
            fragment.mSpecialThanksView.start(fragment.specialThanksList, true, new LiveRoomOfFullScreenFragment$43$1(this));
        }
    }
}
