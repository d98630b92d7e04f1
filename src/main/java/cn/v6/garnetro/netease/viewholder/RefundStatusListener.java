/*
 * Receives pushed order status changes for one ApplyRefundMsgViewHolder and applies those for the
 * order the holder shows now. A matching change is handed to the Activity's UI thread as a
 * StatusUpdateRunnable, which restyles the holder's buttons. The other RongMessageListener
 * callbacks are empty, so those messages are ignored here. The holder registers one instance per
 * bind and unregisters the one from the previous bind.
 */
package cn.v6.garnetro.netease.viewholder;

import android.app.Activity;
import android.text.TextUtils;

import cn.v6.garnetro.netease.RongMessageListener;
import cn.v6.garnetro.netease.attachment.AllMasterTaskAttachment;
import cn.v6.garnetro.netease.attachment.ApplyRefundAttachment;
import cn.v6.garnetro.netease.attachment.CarTeamAttachment;
import cn.v6.garnetro.netease.attachment.GetPerfectInfoGiftAttachment;
import cn.v6.garnetro.netease.attachment.MasterGradeUpdateAttachment;
import cn.v6.garnetro.netease.attachment.MasterStatusAttachment;
import cn.v6.garnetro.netease.attachment.OneMasterTaskDoneAttachment;
import cn.v6.garnetro.netease.attachment.SmallGameAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskStatusAttachment;

class RefundStatusListener implements RongMessageListener {

    final ApplyRefundMsgViewHolder holder;
    /**
     * Kept from the bind that created this listener; matching uses holder.orderId instead, which
     * follows whatever message the holder shows now.
     */
    final ApplyRefundAttachment attachment;

    RefundStatusListener(ApplyRefundMsgViewHolder holder, ApplyRefundAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onStatusChanged(String orderId, String status) {
        // Ignores empty ids and updates for orders other than the one the holder shows now.
        if (!TextUtils.isEmpty(orderId) && orderId.equals(holder.orderId)) {
            // Views may only be changed on the UI thread, hence runOnUiThread; if the context is
            // null or not an Activity, the update is dropped and the buttons keep their look until
            // the next bind.
            if (holder.context != null && holder.context instanceof Activity) {
                ((Activity) holder.context).runOnUiThread(new StatusUpdateRunnable(this ,status));
            }
        }
    }

    /**
     * Left empty, like the callbacks below, because this listener reacts only to refund status
     * changes.
     */
    @Override
    public void onGetOneMasterTaskDoneMessage(OneMasterTaskDoneAttachment oneMasterTaskDoneAttachment) {

    }

    @Override
    public void onGetAllMasterTaskDoneMessage(AllMasterTaskAttachment allMasterTaskAttachment) {

    }

    @Override
    public void onGetMasterMessage(MasterStatusAttachment associateAttachment) {

    }

    @Override
    public void onGetMasterGradeUpdateMessage(MasterGradeUpdateAttachment masterGradeUpdateAttachment) {

    }

    @Override
    public void onGetTeacherSuccessMsg(TeacherSuccessAttachment teacherSuccessAttachment) {

    }

    @Override
    public void onGetSmallGameMessage(SmallGameAttachment attachment) {

    }

    @Override
    public void onGetCarTeamMessage(CarTeamAttachment carTeamAttachment) {

    }

    @Override
    public void onGetMasterTaskMessage(TeacherTaskStatusAttachment associateAttachment) {

    }

    @Override
    public void onGetPerfectInfoGiftMessage(GetPerfectInfoGiftAttachment attachment) {

    }
}
