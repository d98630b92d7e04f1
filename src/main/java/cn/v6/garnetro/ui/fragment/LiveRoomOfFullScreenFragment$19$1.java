/*
 * Restores the bottom or right layout and clears headLineShowing when the song dialog closes. The
 * field named fragment holds the outer listener, through which the fragment is reached.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

class LiveRoomOfFullScreenFragment$19$1 implements DialogInterface.OnDismissListener {
    final LiveRoomOfFullScreenFragment$19 fragment;

    LiveRoomOfFullScreenFragment$19$1(LiveRoomOfFullScreenFragment$19 outer) {
        this.fragment = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        fragment.fragment.showButtomOrRightLayout();
        fragment.fragment.headLineShowing = false;
    }
}
