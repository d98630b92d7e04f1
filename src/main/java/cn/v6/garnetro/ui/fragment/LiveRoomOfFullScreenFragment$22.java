/*
 * Restores the fragment's bottom or right layout each time the dialog this listener is attached to
 * is dismissed, whatever caused the dismissal.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

class LiveRoomOfFullScreenFragment$22 implements DialogInterface.OnDismissListener {

    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$22(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.showButtomOrRightLayout();
    }
}
