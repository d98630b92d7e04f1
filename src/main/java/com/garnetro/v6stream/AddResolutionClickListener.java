/*
 * Dialog button listener that sends every click, whatever button index, to a static access method
 * on the dialog it holds.
 */
package com.garnetro.v6stream;

import android.content.DialogInterface;

final class AddResolutionClickListener implements DialogInterface.OnClickListener {
    final AddResolutionDialog dialog;

    private AddResolutionClickListener(AddResolutionDialog addResolutionDialog) {
        this.dialog = addResolutionDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddResolutionDialog._access$000(this.dialog);
    }
}
