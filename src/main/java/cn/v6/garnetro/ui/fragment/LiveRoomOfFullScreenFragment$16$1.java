/*
 * Restores the bottom or right layout and clears headLineShowing when the song dialog closes. The
 * field named fragment holds the outer listener, so the fragment is reached through it.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

class LiveRoomOfFullScreenFragment$16$1 implements DialogInterface.OnDismissListener {
    final LiveRoomOfFullScreenFragment$16 fragment;

    LiveRoomOfFullScreenFragment$16$1(LiveRoomOfFullScreenFragment$16 outer) {
        this.fragment = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        fragment.fragment.showButtomOrRightLayout();
        fragment.fragment.headLineShowing = false;
    }

}
