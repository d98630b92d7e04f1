/*
 * Dialog button listener that dismisses the dialog it was clicked in; onClick never reads the
 * stored VideoSettingDialog.
 */
package com.garnetro.v6stream;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final VideoSettingDialog dialog;

    private DismissClickListener(VideoSettingDialog videoSettingDialog) {
        this.dialog = videoSettingDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
