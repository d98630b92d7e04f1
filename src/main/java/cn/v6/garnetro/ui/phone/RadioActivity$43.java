/*
 * Dismiss listener that sets micTipsPopup to null, so later checks find no popup instead of a
 * dismissed one.
 */
package cn.v6.garnetro.ui.phone;

import android.widget.PopupWindow;

class RadioActivity$43 implements PopupWindow.OnDismissListener {
    final RadioActivity activity;

    RadioActivity$43(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.micTipsPopup = null;
    }
}
