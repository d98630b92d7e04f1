/*
 * Confirm button of the float-window dialog: sets the confirmed flag, minimizes the activity to
 * its floating window, then dismisses and drops the dialog reference.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
    final RadioActivity activity;

    DialogConfirmListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.floatWindowConfirmed = true;
        activity.minimizeToFloat();
        activity.floatConfirmDialog.dismiss();
        activity.floatConfirmDialog = null;
    }
}
