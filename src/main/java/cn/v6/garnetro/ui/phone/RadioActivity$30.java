/*
 * Permission callback that starts a call through callSequenceManager once permission is granted.
 * It passes the phone number only in voiceBottomMode and an empty string otherwise; a denial does
 * nothing.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.permission.PermissionManager;

class RadioActivity$30 implements PermissionManager.PermissonListener {
    final RadioActivity activity;
    final String phoneNumber;

    RadioActivity$30(RadioActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onGranted() {
        if (this.activity.voiceBottomMode) {
            this.activity.callSequenceManager.clickCall(this.phoneNumber);
        } else {
            this.activity.callSequenceManager.clickCall("");
        }
    }

    @Override
    public void onDenied() {
    }
}
