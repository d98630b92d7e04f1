/*
 * Dismiss listener for the song dialog built from the More menu. It calls onDialogDismiss and then
 * clears isDialogShowing, undoing what onSongClick set when showing the dialog.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

class FullScreenRoomFragment$10$1 implements DialogInterface.OnDismissListener {
    final FullScreenRoomFragment$10 clickListener;

    FullScreenRoomFragment$10$1(FullScreenRoomFragment$10 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.clickListener.fragment.onDialogDismiss();
        this.clickListener.fragment.isDialogShowing = false;
    }
}
