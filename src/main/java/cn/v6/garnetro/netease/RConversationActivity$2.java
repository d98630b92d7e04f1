/*
 * Listener for custom chat messages that reacts to three callbacks and leaves the rest empty. Each
 * reaction is wrapped in a Runnable posted through runOnUiThread, so views are touched on the UI
 * thread whichever thread delivers the callback. Small-game attachments go to
 * handleGameAttachment. An "agree" master status concerning the target user hides the two master
 * icons. A teacher-success message opens its dialog.
 */
package cn.v6.garnetro.netease;

import cn.v6.garnetro.netease.attachment.AllMasterTaskAttachment;
import cn.v6.garnetro.netease.attachment.CarTeamAttachment;
import cn.v6.garnetro.netease.attachment.GetPerfectInfoGiftAttachment;
import cn.v6.garnetro.netease.attachment.MasterGradeUpdateAttachment;
import cn.v6.garnetro.netease.attachment.MasterStatusAttachment;
import cn.v6.garnetro.netease.attachment.OneMasterTaskDoneAttachment;
import cn.v6.garnetro.netease.attachment.SmallGameAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskStatusAttachment;

class RConversationActivity$2 implements RongMessageListener {
    final RConversationActivity activity;

    RConversationActivity$2(RConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(String type, String data) {
    }

    @Override
    public void onGetCarTeamMessage(CarTeamAttachment attachment) {
    }

    @Override
    public void onGetSmallGameMessage(SmallGameAttachment attachment) {
        this.activity.runOnUiThread(new RConversationActivity$2$1(this, attachment));
    }

    @Override
    public void onGetMasterMessage(MasterStatusAttachment attachment) {
        // The check passes when the target id equals either tuid or master_uid, so a message from
        // either side matches. equals is called on getAct(), so this path expects the act value to
        // be non-null.
        if (attachment != null && attachment.getAct().equals("agree") && (this.activity.targetId.equals(attachment.getTuid()) || this.activity.targetId.equals(attachment.getMaster_uid()))) {
            this.activity.runOnUiThread(new RConversationActivity$2$2(this));
        }
    }

    @Override
    public void onGetAllMasterTaskDoneMessage(AllMasterTaskAttachment attachment) {
    }

    @Override
    public void onGetOneMasterTaskDoneMessage(OneMasterTaskDoneAttachment attachment) {
    }

    @Override
    public void onGetMasterTaskMessage(TeacherTaskStatusAttachment attachment) {
    }

    @Override
    public void onGetTeacherSuccessMsg(TeacherSuccessAttachment attachment) {
        // The try/catch only logs failures from the check or the post, so no exception escapes
        // back to the caller.
        try {
            if (!this.activity.isFinishing() && attachment != null) {
                this.activity.runOnUiThread(new RConversationActivity$2$3(this, attachment));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetPerfectInfoGiftMessage(GetPerfectInfoGiftAttachment attachment) {
    }

    @Override
    public void onGetMasterGradeUpdateMessage(MasterGradeUpdateAttachment attachment) {
    }
}
