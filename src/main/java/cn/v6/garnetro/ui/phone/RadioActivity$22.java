/*
 * Saves sonChannelLayout's measured width as chatListOffsetX once layout has run, then unregisters
 * itself so the width is read only once.
 */
package cn.v6.garnetro.ui.phone;

import android.os.Build;
import android.view.ViewTreeObserver;

class RadioActivity$22 implements ViewTreeObserver.OnGlobalLayoutListener {
    final RadioActivity activity;

    RadioActivity$22(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.chatListOffsetX = this.activity.sonChannelLayout.getMeasuredWidth();
        // removeOnGlobalLayoutListener exists from API 16; older versions only have the deprecated
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT < 16) {
            this.activity.sonChannelLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.activity.sonChannelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

    }
}
