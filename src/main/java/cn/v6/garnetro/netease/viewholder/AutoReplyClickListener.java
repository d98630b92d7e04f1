/*
 * Opens a room when an auto-reply card's bottom area is clicked, passing the attachment's url
 * value as the room uid in a SimpleRoomBean to IntentUtils.
 */
package cn.v6.garnetro.netease.viewholder;

import android.app.Activity;
import android.view.View;

import cn.v6.garnetro.netease.attachment.AutoReplyAttachment;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.utils.IntentUtils;

class AutoReplyClickListener implements View.OnClickListener {

    final AutoReplyMsgViewHolder holder;
    final AutoReplyAttachment attachment;

    AutoReplyClickListener(AutoReplyMsgViewHolder holder, AutoReplyAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View v) {
        SimpleRoomBean roomBean = new SimpleRoomBean();
        roomBean.setTplType("3");
        roomBean.setUid(attachment.getUrl());
        roomBean.setIsSendOrderType("0");
        roomBean.setRoomFrom(8);
        // The holder's context is cast to Activity without a check, so the holder must be bound in
        // an Activity, or the cast throws ClassCastException.
        IntentUtils.gotoRoomForOutsideRoom((Activity) holder.context, roomBean);
    }
}
