/*
 * Handles taps on the animation surface. A non-empty web link opens the event page, and a room
 * link asks whether to enter that room unless it is the current one.
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;

import cn.v6.garnetro.surfaceanim.view.AnimSurfaceViewTouch;

final class RadioActivity$10 implements AnimSurfaceViewTouch.AnimCallback {
    final RadioActivity activity;

    RadioActivity$10(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void goWeb(String linkUrl) {
        if (!TextUtils.isEmpty(linkUrl)) {
            this.activity.startEventActivity(linkUrl, "");
        }

    }

    @Override
    public final void goRoom(String rid, String ruid) {
        // A matching ruid is ignored only once room info has loaded; before that the prompt still
        // appears.
        if (this.activity.mWrapRoomInfo != null && this.activity.ruid.equals(ruid)) {
            return;
        }

        this.activity.showEnterRoomDialog(rid, ruid);
    }
}
