/*
 * Dismiss listener for the song dialog built by the interaction menu. It calls onDialogDismiss and
 * clears isDialogShowing, matching the flag set when the dialog was shown.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

class FullScreenRoomFragment$13$1 implements DialogInterface.OnDismissListener {
    final FullScreenRoomFragment$13 itemClickListener;

    FullScreenRoomFragment$13$1(FullScreenRoomFragment$13 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.itemClickListener.fragment.onDialogDismiss();
        this.itemClickListener.fragment.isDialogShowing = false;
    }
}
