/*
 * A dialog button listener whose click handler does nothing.
 */
package com.garnetro.v6stream;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    private NoOpDialogClickListener(PublisherRActivity publisherRActivity) {
        activity = publisherRActivity;
    }

    final PublisherRActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}
