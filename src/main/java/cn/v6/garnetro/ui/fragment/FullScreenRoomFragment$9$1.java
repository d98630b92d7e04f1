/*
 * Calls the outer fragment's onDialogDismiss when the input song dialog built in
 * FullScreenRoomFragment$9 is dismissed, reaching the fragment through songRefreshListener.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

class FullScreenRoomFragment$9$1 implements DialogInterface.OnDismissListener {
    final FullScreenRoomFragment$9 songRefreshListener;

    FullScreenRoomFragment$9$1(FullScreenRoomFragment$9 songRefreshListener)
    {
        this.songRefreshListener = songRefreshListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        this.songRefreshListener.fragment.onDialogDismiss();
    }
}
