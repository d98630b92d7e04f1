/*
 * Dismiss listener for the headline dialog. When its open-gift-box flag is set, it only clears
 * that flag and skips onDialogDismiss; otherwise it calls onDialogDismiss. isDialogShowing is
 * cleared in both cases.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

class FullScreenRoomFragment$11 implements DialogInterface.OnDismissListener {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$11(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.fragment.headLineDialog.isOpenGiftBox()) {
            this.fragment.headLineDialog.setOpenGiftBox(false);
        } else {
            this.fragment.onDialogDismiss();
        }
        this.fragment.isDialogShowing = false;
    }
}
