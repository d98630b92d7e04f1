/*
 * Saves carTeamListLayout's measured width as carTeamOffsetX once layout has run, then unregisters
 * itself so the width is read only once.
 */
package cn.v6.garnetro.ui.phone;

import android.os.Build;
import android.view.ViewTreeObserver;

class RadioActivity$21 implements ViewTreeObserver.OnGlobalLayoutListener {
    final RadioActivity activity;

    RadioActivity$21(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.carTeamOffsetX = this.activity.carTeamListLayout.getMeasuredWidth();
        // removeOnGlobalLayoutListener exists from API 16; older versions only have the deprecated
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT < 16) {
            this.activity.carTeamListLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.activity.carTeamListLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

    }
}
