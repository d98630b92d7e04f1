/*
 * Dismiss listener that only calls the fragment's onDialogDismiss; unlike the song and headline
 * listeners, it leaves isDialogShowing as it is.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

class FullScreenRoomFragment$14 implements DialogInterface.OnDismissListener {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$14(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.onDialogDismiss();
    }
}
