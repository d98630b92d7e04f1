/*
 * When its dialog closes, resets the activity's advert state: the shown flag becomes false and the
 * remembered advert message id becomes empty.
 */
package cn.v6.garnetro.ui.phone;

import android.content.DialogInterface;

class DismissResetListener implements DialogInterface.OnDismissListener {
    final RadioActivity activity;

    DismissResetListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.advertShown = false;
        activity.lastAdvertMsgId = "";
    }
}
