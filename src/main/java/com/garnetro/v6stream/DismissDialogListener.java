/*
 * Dialog button listener that dismisses the dialog on click.
 */
package com.garnetro.v6stream;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    private final AddResolutionDialog dialog;

    private DismissDialogListener(AddResolutionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the onClick parameter, which shadows the stored field of the same name.
        dialog.dismiss();
    }
}
