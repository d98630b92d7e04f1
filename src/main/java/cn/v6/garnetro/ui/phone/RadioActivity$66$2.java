/*
 * Follows up a speak state update on the UI thread. It refreshes the input dialog and, for channel
 * radio rooms, sets which channel controls are shown and whether the user may drive.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

class RadioActivity$66$2 implements RxSchedulersUtil.UITask<Object> {
    final RadioActivity$66 this$1;

    RadioActivity$66$2(RadioActivity$66 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void doOnUIThread() {
        this.this$1.this$0.updateInputDialogSpeakState();
        // The channel steps need channel radio mode plus a non-null room info bean and channel
        // info. Otherwise only the input dialog is refreshed.
        if (this.this$1.this$0.isChannelRadio() && this.this$1.this$0.mWrapRoomInfo.getRoominfoBean() != null && this.this$1.this$0.mWrapRoomInfo.getRoominfoBean().getChannel_info() != null) {
            String isTeam = this.this$1.this$0.mWrapRoomInfo.getRoominfoBean().getChannel_info().getIs_team();
            // The sub-channel icon is VISIBLE (0) when is_team is "1" or the user type is 9, and
            // GONE (8) otherwise.
            if ("1".equals(isTeam)) {
                this.this$1.this$0.choseSonChannelIcon.setVisibility(0);
            } else if (this.this$1.this$0.mWrapRoomInfo.getUtype() == Integer.valueOf("9").intValue()) {
                this.this$1.this$0.choseSonChannelIcon.setVisibility(0);
            } else {
                this.this$1.this$0.choseSonChannelIcon.setVisibility(8);
            }
            if (this.this$1.this$0.bottomView != null) {
                this.this$1.this$0.bottomView.setIsHasTeam("1".equals(isTeam));
            }
            this.this$1.this$0.updateSonChannelButton();
            // User types 9, 3, 10 and 7 show the convene button and any other type hides it.
            // Example: utype 3 shows it, utype 1 hides it.
            if (this.this$1.this$0.mWrapRoomInfo.getUtype() == Integer.valueOf("9").intValue() || this.this$1.this$0.mWrapRoomInfo.getUtype() == Integer.valueOf("3").intValue() || this.this$1.this$0.mWrapRoomInfo.getUtype() == Integer.valueOf("10").intValue() || this.this$1.this$0.mWrapRoomInfo.getUtype() == Integer.valueOf("7").intValue()) {
                this.this$1.this$0.conveneButton.setVisibility(0);
            } else if (this.this$1.this$0.conveneButton != null) {
                this.this$1.this$0.conveneButton.setVisibility(8);
            }
            // Driving rights are recomputed only for master radio. Types other than 1 and 2 may
            // drive; types 1 and 2 may drive only when visitor_driving is "1". Example: utype 2
            // with visitor_driving "0" sets canDriving false.
            if (this.this$1.this$0.masterRadio) {
                if ((this.this$1.this$0.mWrapRoomInfo.getUtype() != SafeNumberSwitchUtils.switchIntValue("1") && this.this$1.this$0.mWrapRoomInfo.getUtype() != SafeNumberSwitchUtils.switchIntValue("2")) || "1".equals(this.this$1.this$0.mWrapRoomInfo.getRoominfoBean().getChannel_info().getVisitor_driving())) {
                    this.this$1.this$0.canDriving = true;
                } else {
                    this.this$1.this$0.canDriving = false;
                }
                if (this.this$1.this$0.bottomView != null) {
                    this.this$1.this$0.bottomView.setIsShowDriveCar(this.this$1.this$0.canDriving);
                }
            }
        }
    }
}
