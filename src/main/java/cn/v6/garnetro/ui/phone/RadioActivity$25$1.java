/*
 * Handles a widget pager click on the UI thread. Nothing happens unless
 * UserInfoUtils.isLoginWithTips passes. "rechange" opens the mysterious box with "1", "raffle"
 * passes value to RadioActivity.access$15400, and other types are ignored.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.utils.UserInfoUtils;

class RadioActivity$25$1 implements Runnable {
    final RadioActivity$25 owner;
    final String type;
    final long value;

    @Override
    public void run() {
        if (UserInfoUtils.isLoginWithTips(this.owner.activity)) {
            if ("rechange".equals(this.type)) {
                this.owner.activity.showMysteriousBox("1");
            } else if ("raffle".equals(this.type)) {
                RadioActivity.access$15400(this.owner.activity, this.value);
            }
        }

    }

    RadioActivity$25$1(RadioActivity$25 owner, String type, long value) {
        this.owner = owner;
        this.type = type;
        this.value = value;
    }
}
