/*
 * Dismiss listener that sets groupTipsPopup to null, so later checks find no popup instead of a
 * dismissed one.
 */
package cn.v6.garnetro.ui.phone;

import android.widget.PopupWindow;

class RadioActivity$41 implements PopupWindow.OnDismissListener {
    final RadioActivity activity;

    RadioActivity$41(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.groupTipsPopup = null;
    }
}
