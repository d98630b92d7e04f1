/*
 * Opens the room named by the attachment's room uid when the car-team card's button is clicked.
 */
package cn.v6.garnetro.netease.viewholder;

import android.app.Activity;
import android.view.View;

import cn.v6.garnetro.netease.attachment.DrivingCarAttachment;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.utils.IntentUtils;

class DrivingCarClickListener implements View.OnClickListener {

    final DrivingCarMsgViewHolder holder;
    final DrivingCarAttachment attachment;

    DrivingCarClickListener(DrivingCarMsgViewHolder holder, DrivingCarAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View v) {
        // gotoRoomForOutsideRoom needs an Activity, so a click from a view whose context is not an
        // Activity does nothing.
        if (v.getContext() instanceof Activity) {
            SimpleRoomBean roomBean = new SimpleRoomBean();
            roomBean.setTplType("3");
            roomBean.setUid(attachment.getRoomUid());
            IntentUtils.gotoRoomForOutsideRoom((Activity) v.getContext(), roomBean);
        }
    }
}
