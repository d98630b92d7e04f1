/*
 * Dialog button listener whose onClick does nothing; the stored dialog is never read.
 */
package com.garnetro.v6stream;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final VideoSettingDialog dialog;

    private NoOpClickListener(VideoSettingDialog videoSettingDialog) {
        this.dialog = videoSettingDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
