/*
 * Dismiss hook for the air-ticket car team recommendation dialog: clears the activity's
 * recommendShown flag and calls destory on the dialog given at construction, not on the
 * DialogInterface argument.
 */
package cn.v6.garnetro.ui.phone;

import android.content.DialogInterface;

import cn.v6.garnetro.dialog.radioroom.RecommendCarTeamFromAirTicketDialog;

class RecommendDialogDismissListener implements DialogInterface.OnDismissListener {
    final RadioActivity activity;
    final RecommendCarTeamFromAirTicketDialog dialog;

    RecommendDialogDismissListener(RadioActivity activity, RecommendCarTeamFromAirTicketDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.recommendShown = false;
        this.dialog.destory();
    }
}
