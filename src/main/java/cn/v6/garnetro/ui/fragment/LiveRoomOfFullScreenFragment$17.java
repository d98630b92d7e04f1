/*
 * When the headline dialog closes, restores the bottom or right layout, unless its open-gift-box
 * flag is set; in that case the flag is only reset. headLineShowing is cleared either way.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

class LiveRoomOfFullScreenFragment$17 implements DialogInterface.OnDismissListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$17(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        if (fragment.headLineDialog.isOpenGiftBox()) {
            fragment.headLineDialog.setOpenGiftBox(false);
        } else {
            fragment.showButtomOrRightLayout();
        }
        fragment.headLineShowing = false;
    }

}
