/*
 * Applies a mic-mode change on the UI thread. The room message is passed to the activity first.
 * Then, if room info and channel info exist, four mode fields are copied into the channel info.
 * The views that depend on them are refreshed: the convene view, the drive-car button for the
 * master radio, the room title and notice, and the air-ticket button.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.radio.RadioMicModeBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

/**
 * 麦位模式变化通知的UITask
 **/
class MicModeTask implements RxSchedulersUtil.UITask<Object> {

    final RoommsgBean roomMsg;
    final RadioMicModeBean micModeBean;
    final RadioMsgSocketListener outer;

    MicModeTask(RadioMsgSocketListener outer, RoommsgBean bean, RadioMicModeBean bean2) {
        this.outer = outer;
        this.roomMsg = bean;
        this.micModeBean = bean2;
    }

    @Override
    public void doOnUIThread() {

        // The room message is handled even when the channel info is missing and everything below
        // is skipped.
        outer.activity.onRoomMsgReceived(roomMsg);
        if (outer.activity.mWrapRoomInfo.getRoominfoBean() != null && outer.activity.mWrapRoomInfo.getRoominfoBean().getChannel_info() != null) {
            // These fields are set before setIsCanAirTicket, which is handed mWrapRoomInfo and so
            // sees the new values.
            outer.activity.mWrapRoomInfo.getRoominfoBean().getChannel_info().setMic_mode(micModeBean.getContent().getMic_mode());
            outer.activity.mWrapRoomInfo.getRoominfoBean().getChannel_info().setVisitor_driving(micModeBean.getContent().getVisitor_driving());
            outer.activity.mWrapRoomInfo.getRoominfoBean().getChannel_info().setIsCanAirTicket(micModeBean.getContent().getIsCanAirTicket());
            outer.activity.mWrapRoomInfo.getRoominfoBean().getChannel_info().setIs_summoned(micModeBean.getContent().getIs_summoned());
            outer.activity.updateConveneView();
            if (outer.activity.masterRadio) {
                // Driving is denied only when utype is 1 or 2 and visitor_driving isn't "1". E.g.
                // utype 1 with "0" gives false, utype 1 with "1" gives true, and any other utype
                // gives true.
                if ((outer.activity.mWrapRoomInfo.getUtype() == SafeNumberSwitchUtils.switchIntValue("1") || outer.activity.mWrapRoomInfo.getUtype() == SafeNumberSwitchUtils.switchIntValue("2"))
                        && !"1".equals(micModeBean.getContent().getVisitor_driving())) {
                    // 不允许开车
                    outer.activity.canDriving = false;

                } else {
                    outer.activity.canDriving = true;
                }
                if (outer.activity.bottomView != null) {
                    outer.activity.bottomView.setIsShowDriveCar(outer.activity.canDriving);
                }
            }
            if (outer.activity.personRoomTitle != null) {
                outer.activity.personRoomTitle.setRoomTitle(micModeBean.getContent().getTitle());
                outer.activity.personRoomTitle.setRoomTips(micModeBean.getContent().getNotice());
            }
            if (outer.activity.bottomView != null) {
                outer.activity.bottomView.setIsCanAirTicket(outer.activity.mWrapRoomInfo);
            }
        }
    }
}
