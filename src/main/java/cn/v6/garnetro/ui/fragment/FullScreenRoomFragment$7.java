/*
 * Handles title bar events for the outer fragment. A close asks the call sequence manager to check
 * call status. A screen change stores the new room type, passes it to RoomTypeUitl and to the room
 * activity. Dialog status maps to the fragment's show and dismiss hooks.
 */
package cn.v6.garnetro.ui.fragment;

import android.view.MotionEvent;

import cn.v6.garnetro.ui.view.RoomTitleView;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;

class FullScreenRoomFragment$7 implements RoomTitleView.OnCliclTitleViewListener {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$7(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        if (this.fragment.mCallSequenceManager != null) {
            this.fragment.mCallSequenceManager.checkCallStatus();
        }
    }

    @Override
    public void onChangeScreen(int screenSize) {
        this.fragment.mRoomType = screenSize;
        RoomTypeUitl.init(this.fragment.mRoomType);
        if (this.fragment.roomActivity != null) {
            this.fragment.roomActivity.requestType(this.fragment.mRoomType);
        }
    }

    @Override
    public void onDialogStatus(int dialogType, boolean isShow) {
        // Dialog type 1 is ignored, so it triggers neither hook.
        if (1 != dialogType) {
            if (isShow) {
                this.fragment.onDialogShow();
            } else {
                this.fragment.onDialogDismiss();
            }
        }
    }

    @Override
    public boolean onTopLayoutInterceptTouchEvent(MotionEvent ev) {
        // Returns false without looking at the event, so the top layout is never told to intercept
        // it.
        return false;
    }
}
