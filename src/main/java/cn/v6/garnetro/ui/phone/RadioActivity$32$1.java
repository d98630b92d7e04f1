/*
 * Password check callback that, once the channel password passes, opens ChannelSettingActivity
 * with request code 103 and the same arguments that the direct path in RadioActivity$32 uses.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.ui.phone.channel.ChannelSettingActivity;
import cn.v6.garnetro.widgets.ChannelRoomPassWordHelp;

class RadioActivity$32$1 implements ChannelRoomPassWordHelp.CallBack {
    final RadioActivity$32 outer;

    RadioActivity$32$1(RadioActivity$32 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess() {
        ChannelSettingActivity.startSelf(this.outer.activity, String.valueOf(this.outer.activity.mWrapRoomInfo.getUtype()), this.outer.activity.channelFcid, this.outer.activity.ruid, this.outer.activity.isSubChannel(), this.outer.activity.masterRadio, 103);
    }
}
