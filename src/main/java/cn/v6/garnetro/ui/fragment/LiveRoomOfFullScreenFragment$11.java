/*
 * Handles the room title bar's callbacks. Closing asks for confirmation while live, and otherwise
 * resets and finishes the activity. Dialog-status changes hide or restore the bottom bar. Screen
 * changes do nothing, and top-layout touches are never intercepted.
 */
package cn.v6.garnetro.ui.fragment;

import android.view.MotionEvent;

import cn.v6.garnetro.ui.view.RoomTitleView;

class LiveRoomOfFullScreenFragment$11 implements RoomTitleView.OnCliclTitleViewListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$11(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        if (fragment.isLiving) {
            fragment.showStopLiveDialog();
        } else {
            fragment.resetAfterStop();
            fragment.activity.finish();
        }
    }

    @Override
    public void onDialogStatus(int status, boolean isShowing) {
        // Status 1 leaves the bottom bar as it is, whether the dialog is showing or not.
        if (1 == status) {
            return;
        }

        if (isShowing) {
            fragment.hideBottomBar();
        } else {
            fragment.showButtomOrRightLayout();
        }
    }

    @Override
    public void onChangeScreen(int currentScreenState) {

    }

    @Override
    public boolean onTopLayoutInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

}
