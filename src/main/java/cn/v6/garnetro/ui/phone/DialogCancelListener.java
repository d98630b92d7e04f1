/*
 * Cancel button of the float-window confirm dialog: marks floating as declined, has the call
 * presenter recheck call status if one exists, then dismisses and clears the dialog.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final RadioActivity activity;

    DialogCancelListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.floatWindowConfirmed = false;
        if (activity.callPresenter != null) {
            activity.callPresenter.checkCallStatus();
        }
        activity.floatConfirmDialog.dismiss();
        activity.floatConfirmDialog = null;
    }
}
