/*
 * When the channel password succeeds, it clears the channel state first and then reloads room ruid
 * through resetData with an empty first argument.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.dialog.ChannelPasswordDialog;

class RadioActivity$45 implements ChannelPasswordDialog.CallBack {
    final RadioActivity activity;

    RadioActivity$45(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(String fcid) {
        this.activity.clearChannelState();
        this.activity.resetData("", this.activity.ruid, null);
    }
}
